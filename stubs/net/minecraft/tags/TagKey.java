// Stand-in for Minecraft's tag key: tags are equal when their ids are.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
