package com.melrilia.geocrop.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * BiomeUtil — Resolves the Minecraft biome at a given position and returns its ResourceLocation.
 */
public class BiomeUtil {

    private BiomeUtil() {}

    /**
     * Returns the biome's ResourceLocation at the given BlockPos within the given level.
     *
     * @param level the server world
     * @param pos   the block position
     * @return the ResourceLocation of the biome, or null if unavailable
     */
    public static ResourceLocation getBiomeKey(ServerLevel level, BlockPos pos) {
        // If the chained lookup produces no key, the result is null rather than an exception.
        // Callers must check for null.
        return level
            .m_204166_(pos)
            .m_203543_()
            .map(ResourceKey::m_135782_)
            .orElse(null);
    }

    /**
     * Returns the biome as a string ID, e.g. "minecraft:plains".
     * Returns "unknown" if the biome cannot be resolved.
     */
    public static String getBiomeName(ServerLevel level, BlockPos pos) {
        ResourceLocation key = getBiomeKey(level, pos);
        // A missing key becomes the literal "unknown", so this method never returns null. No
        // VanillaRules list contains "unknown".
        return key != null ? key.toString() : "unknown";
    }
}
