// Stand-in for Forge's event bus: posting an event calls each handler whose parameter type it is.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {

    private final List<Consumer<Event>> handlers = new ArrayList<>();

    /** Subscribes the object's @SubscribeEvent methods, each to the events of its parameter type. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            Class<?> type = method.getParameterTypes()[0];
            handlers.add(event -> {
                if (type.isInstance(event)) invoke(method, target, event);
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        handlers.add((Consumer<Event>) listener);
    }

    public void post(Event event) {
        handlers.forEach(handler -> handler.accept(event));
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
