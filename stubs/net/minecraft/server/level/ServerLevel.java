// Stand-in for Minecraft's server world: one biome everywhere, and the block ticks scheduled in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

public class ServerLevel extends Level {

    public record ScheduledTick(BlockPos pos, Block block, int delay) {
    }

    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final ResourceLocation biome;

    /** A null biome id stands for a biome with no registry key. */
    public ServerLevel(ResourceLocation biome) {
        this.biome = biome;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder<>(biome == null ? null : new ResourceKey<>(biome), new Biome());
    }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, delay));
    }
}
