// Stand-in for Forge's registries: the block registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {

    public static final Registry<Block> BLOCKS = new Registry<>(id -> new Block());
}
