/*
 * Drives GeoRegistry directly: crops are committed by id through forCrop builders, nothing counts
 * until resolveBlocks turns ids into blocks, and getRate then answers for a block and a biome id,
 * with NORMAL wherever no rule applies.
 */
package com.melrilia.geocrop;

import static com.melrilia.geocrop.Host.block;
import static org.junit.jupiter.api.Assertions.*;

import com.melrilia.geocrop.registry.GeoRegistry;
import com.melrilia.geocrop.registry.GeoRegistry.GrowthRate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/** The registry on its own, with no mod loaded: only minecraft blocks resolve. */
class GeoRegistryTest {

    private static final ResourceLocation PLAINS = new ResourceLocation("minecraft:plains");
    private static final ResourceLocation DESERT = new ResourceLocation("minecraft:desert");

    @Test
    void resolutionAndLookupOrder() {
        Block wheat = block("minecraft:wheat");
        Block carrots = block("minecraft:carrots");
        assertFalse(GeoRegistry.isManaged(wheat));
        assertEquals(GrowthRate.NORMAL, GeoRegistry.getRate(wheat, DESERT), "nothing resolved yet");

        GeoRegistry.forCrop("minecraft:wheat").blocked("minecraft:plains").commit();
        // A second commit for the same crop: its plains entry and fallback are the ones getRate
        // reports afterwards.
        GeoRegistry.forCrop("minecraft:wheat").boosted("minecraft:plains").fallback(GrowthRate.BLOCKED).commit();
        // othermod is not loaded, so this id resolves to no block and must be skipped by
        // resolveBlocks.
        GeoRegistry.forCrop("othermod:corn").boosted("minecraft:plains").commit();
        GeoRegistry.forCrop("minecraft:carrots").boosted("minecraft:savanna").commit();
        GeoRegistry.resolveBlocks();

        assertTrue(GeoRegistry.isManaged(wheat));
        assertTrue(GeoRegistry.isManaged(carrots), "an unresolved crop is skipped, the others stay");
        assertEquals(GrowthRate.BOOSTED, GeoRegistry.getRate(wheat, PLAINS), "biome entry of the later commit");
        assertEquals(GrowthRate.BLOCKED, GeoRegistry.getRate(wheat, DESERT), "crop fallback");
        assertEquals(GrowthRate.NORMAL, GeoRegistry.getRate(carrots, DESERT), "no fallback set");
        assertEquals(GrowthRate.NORMAL, GeoRegistry.getRate(block("minecraft:stone"), PLAINS), "unmanaged block");
    }
}
