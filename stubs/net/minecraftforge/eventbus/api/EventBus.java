// Stand-in for Forge's event bus: posting an event calls each handler whose parameter type it is.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {

    private final List<Object> targets = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    /** Subscribes the object's @SubscribeEvent methods. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                targets.add(target);
                methods.add(method);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    public void post(Event event) {
        for (int i = 0; i < methods.size(); i++) {
            if (!methods.get(i).getParameterTypes()[0].isInstance(event)) continue;
            try {
                methods.get(i).invoke(targets.get(i), event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        listeners.forEach(listener -> listener.accept(event));
    }
}
