package com.melrilia.geocrop.registry;

import com.melrilia.geocrop.MelriliaGeoCrop;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Central registry for geographic growth rules.
 * All rules are registered at mod init.
 * No config — compiled in.
 *
 * Structure: Block -> Biome -> GrowthRate
 * Falls back to registered default if biome not explicitly listed.
 *
 * Block resolution is two-phase:
 *   1. register() stores entries by ResourceLocation into PENDING maps
 *   2. resolveBlocks() is called from FMLCommonSetupEvent enqueueWork
 *      and populates RESOLVED maps used at runtime
 */
public class GeoRegistry {

    /**
     * The handlers act on the constant itself: BLOCKED denies growth, BOOSTED adds extra tick
     * rolls, NORMAL leaves vanilla behaviour.
     */
    public enum GrowthRate {
        BLOCKED(0.0f),
        NORMAL(1.0f),
        BOOSTED(1.5f);

        public final float multiplier;
        GrowthRate(float multiplier) { this.multiplier = multiplier; }
    }

    // -------------------------------------------------------------------------
    // Phase 1: raw rules stored by ResourceLocation key
    // -------------------------------------------------------------------------
    private static final ConcurrentHashMap<ResourceLocation, Map<ResourceLocation, GrowthRate>> PENDING_RULES
        = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<ResourceLocation, GrowthRate> PENDING_FALLBACK
        = new ConcurrentHashMap<>();

    // -------------------------------------------------------------------------
    // Phase 2: resolved maps keyed by live Block instance
    // Populated by resolveBlocks() after all mods have registered their blocks
    // -------------------------------------------------------------------------
    private static volatile Map<Block, Map<ResourceLocation, GrowthRate>> RESOLVED_RULES = null;
    /**
     * Both stay null until resolution; before that no block is managed and getRate returns NORMAL.
     */
    private static volatile Map<Block, GrowthRate> RESOLVED_FALLBACK = null;

    /**
     * Queue a crop rule set. Call during mod init only.
     */
    static void register(String cropId, Map<ResourceLocation, GrowthRate> rules, GrowthRate fallback) {
        // A second rule set for the same crop ID replaces the first. The rules map is copied, so
        // later changes to the builder's map do not reach it.
        ResourceLocation id = new ResourceLocation(cropId);
        PENDING_RULES.put(id, new HashMap<>(rules));
        PENDING_FALLBACK.put(id, fallback);
    }

    /**
     * Resolve ResourceLocations to live Block instances.
     * Must be called after all mods have registered their blocks — i.e. from
     * FMLCommonSetupEvent enqueueWork.
     */
    public static void resolveBlocks() {
        // Runs once, after all rule sets are queued: the pending maps are cleared at the end, so a
        // second call would publish empty maps and unmanage every crop.
        Map<Block, Map<ResourceLocation, GrowthRate>> resolved = new HashMap<>();
        Map<Block, GrowthRate> resolvedFb = new HashMap<>();

        for (Map.Entry<ResourceLocation, Map<ResourceLocation, GrowthRate>> entry : PENDING_RULES.entrySet()) {
            ResourceLocation cropId = entry.getKey();
            Block block = ForgeRegistries.BLOCKS.getValue(cropId);
            if (block == null) {
                MelriliaGeoCrop.LOGGER.warn("[MelriliaGeoCrop] Could not resolve block '{}' — rules skipped.", cropId);
                continue;
            }
            resolved.put(block, entry.getValue());
            resolvedFb.put(block, PENDING_FALLBACK.getOrDefault(cropId, GrowthRate.NORMAL));
        }

        // Maps are filled locally and published whole. RESOLVED_RULES is written first, so a
        // reader may briefly see rules with a null fallback map; getRate then returns NORMAL for
        // unlisted biomes.
        RESOLVED_RULES = resolved;
        RESOLVED_FALLBACK = resolvedFb;

        MelriliaGeoCrop.LOGGER.info("[MelriliaGeoCrop] Block resolution complete — {} crops registered.", resolved.size());

        // Clear pending maps — they've been consumed
        PENDING_RULES.clear();
        PENDING_FALLBACK.clear();
    }

    /**
     * Returns true if this block is managed by MelriliaGeoCrop.
     */
    public static boolean isManaged(Block block) {
        Map<Block, Map<ResourceLocation, GrowthRate>> rules = RESOLVED_RULES;
        return rules != null && rules.containsKey(block);
    }

    /**
     * Returns the growth rate for a block at a given biome.
     * Falls back to registered default if biome not explicitly listed.
     */
    public static GrowthRate getRate(Block block, ResourceLocation biomeKey) {
        Map<Block, Map<ResourceLocation, GrowthRate>> rules = RESOLVED_RULES;
        // Lookup order is the biome entry, then the crop's fallback, then NORMAL. Example: cabbage
        // in minecraft:plains has no entry, so its BLOCKED fallback applies.
        if (rules == null) return GrowthRate.NORMAL;

        Map<ResourceLocation, GrowthRate> biomeRules = rules.get(block);
        if (biomeRules == null) return GrowthRate.NORMAL;

        GrowthRate rate = biomeRules.get(biomeKey);
        if (rate != null) return rate;

        Map<Block, GrowthRate> fallback = RESOLVED_FALLBACK;
        return fallback != null ? fallback.getOrDefault(block, GrowthRate.NORMAL) : GrowthRate.NORMAL;
    }

    // -------------------------------------------------------------------------
    // Builder — fluent API used by VanillaRules and FDRules
    // -------------------------------------------------------------------------
    public static Builder forCrop(String cropId) {
        return new Builder(cropId);
    }

    public static class Builder {
        private final String cropId;
        private final Map<ResourceLocation, GrowthRate> rules = new HashMap<>();
        /**
         * NORMAL unless fallback() is called; every Farmer's Delight crop sets BLOCKED.
         */
        private GrowthRate fallback = GrowthRate.NORMAL;

        Builder(String cropId) {
            this.cropId = cropId;
        }

        public Builder blocked(String... biomes) {
            for (String b : biomes) rules.put(new ResourceLocation(b), GrowthRate.BLOCKED);
            return this;
        }

        public Builder normal(String... biomes) {
            for (String b : biomes) rules.put(new ResourceLocation(b), GrowthRate.NORMAL);
            return this;
        }

        public Builder boosted(String... biomes) {
            for (String b : biomes) rules.put(new ResourceLocation(b), GrowthRate.BOOSTED);
            return this;
        }

        public Builder fallback(GrowthRate rate) {
            this.fallback = rate;
            return this;
        }

        /**
         * Each commit queues a copy; committing again after more calls replaces the earlier set
         * for this crop.
         */
        public void commit() {
            GeoRegistry.register(cropId, rules, fallback);
        }
    }
}
