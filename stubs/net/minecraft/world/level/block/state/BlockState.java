// Stand-in for Minecraft's block state: its block, and whether that block is bound into a tag.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        for (Holder<Block> holder : ForgeRegistries.BLOCKS.m_206058_(tag)) {
            if (holder.m_203334_() == block) return true;
        }
        return false;
    }
}
