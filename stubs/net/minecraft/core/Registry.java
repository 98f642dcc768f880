// Stand-in for Minecraft's registry: one value per id, made on first lookup, and the tags bound to it.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModList;

public class Registry<T> {

    public static final ResourceKey<Registry<Block>> f_122901_ = new ResourceKey<>(new ResourceLocation("block"));

    private final Function<ResourceLocation, T> factory;
    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> tags = new HashMap<>();

    public Registry(Function<ResourceLocation, T> factory) {
        this.factory = factory;
    }

    /** The value for an id of the minecraft namespace or of a loaded mod's; null for any other. */
    public T getValue(ResourceLocation id) {
        if (!id.namespace().equals("minecraft") && !ModList.get().isLoaded(id.namespace())) return null;
        return values.computeIfAbsent(id, factory);
    }

    /** Binds the value of that id into the tag, as a data pack does. */
    public void bind(TagKey<T> tag, ResourceLocation id) {
        tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).add(id);
    }

    public List<Holder<T>> m_206058_(TagKey<T> tag) {
        List<Holder<T>> holders = new ArrayList<>();
        for (ResourceLocation id : tags.getOrDefault(tag, Set.of())) {
            T value = getValue(id);
            if (value != null) holders.add(new Holder<>(new ResourceKey<>(id), value));
        }
        return holders;
    }
}
