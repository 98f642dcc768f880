// Stand-in for Minecraft's block tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {

    public static TagKey<Block> create(ResourceLocation id) {
        // Unlike Minecraft's, this key carries only the tag id, not the block registry.
        return new TagKey<>(id);
    }
}
