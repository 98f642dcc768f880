/*
 * Registers the biome rules for the Farmer's Delight crops and mushroom colonies with GeoRegistry.
 * Each crop block id gets a builder that marks the shared ALWAYS_BLOCKED biomes, lists its boosted
 * and normal biomes, sets BLOCKED as the rate for every unlisted biome, and commits to the pending
 * rule maps. register() has to run before GeoRegistry.resolveBlocks(), which turns these ids into
 * live blocks and skips, with a warning, any id whose block does not exist. Each builder writes to
 * a single map, so if a biome is named more than once, the later of the blocked, boosted and
 * normal calls sets its rate.
 */
package com.melrilia.geocrop.registry;

/**
 * Geographic growth rules — Farmer's Delight.
 *
 * Conservative estimates on the mushroom colonies.
 */
public class FDRules {

    /**
     * Each helper queues rules under its own block id. Queuing an id a second time replaces its
     * earlier rules and fallback in the pending maps, so every id used here must be distinct. No
     * live blocks are looked up yet, so the order of these calls does not matter.
     */
    public static void register() {
        registerCabbage();
        registerOnion();
        registerTomato();
        registerRice();
        // Mushroom colonies
        registerMushroomColony("farmersdelight:red_mushroom_colony");
        // The two colony blocks get identical rules from the same helper, but GeoRegistry keys
        // rules by exact block, so each id still needs its own commit.
        registerMushroomColony("farmersdelight:brown_mushroom_colony");
    }

    // -------------------------------------------------------------------------
    // Conservative BLOCKED set — applied to every crop entry
    // Extreme/hostile biomes
    // -------------------------------------------------------------------------
    private static final String[] ALWAYS_BLOCKED = {
        // Nether
        "minecraft:nether_wastes", "minecraft:soul_sand_valley",
        "minecraft:crimson_forest", "minecraft:warped_forest", "minecraft:basalt_deltas",
        // End
        "minecraft:the_end", "minecraft:end_highlands", "minecraft:end_midlands",
        "minecraft:end_barrens", "minecraft:small_end_islands",
        // Terralith extreme biomes
        "terralith:volcanic_peaks", "terralith:volcanic_crater",
        "terralith:basalt_cliffs", "terralith:frozen_cliffs",
        "terralith:glacial_chasm",
        "terralith:skylands", "terralith:skylands_winter", "terralith:skylands_spring",
        "terralith:skylands_summer", "terralith:skylands_autumn",
    };

    // -------------------------------------------------------------------------
    // Cabbage — estimated
    // -------------------------------------------------------------------------
    private static void registerCabbage() {
        // The blocked list is applied first, then boosted, then normal. Because the fallback is
        // BLOCKED, cabbage in minecraft:plains, which is listed nowhere, gets BLOCKED.
        // GrowthHandler then denies its growth and cancels bonemeal on it. In minecraft:taiga it
        // gets BOOSTED instead.
        GeoRegistry.forCrop("farmersdelight:cabbages")
            .blocked(ALWAYS_BLOCKED)
            .boosted(
                // Cold/temperate
                "minecraft:taiga", "minecraft:old_growth_pine_taiga", "minecraft:old_growth_spruce_taiga",
                "minecraft:frozen_river",
                // Terralith cold biomes
                "terralith:forested_highlands", "terralith:shield", "terralith:shield_clearing",
                "terralith:snowy_maple_forest", "terralith:stony_spires", "terralith:windswept_spires",
                "terralith:gravel_beach"
            )
            .normal(
                "minecraft:snowy_taiga",
                "minecraft:windswept_hills", "minecraft:windswept_gravelly_hills",
                "minecraft:windswept_forest",
                "minecraft:stony_peaks", "minecraft:jagged_peaks", "minecraft:frozen_peaks",
                "minecraft:snowy_slopes", "minecraft:grove",
                "minecraft:cold_ocean", "minecraft:deep_cold_ocean", "minecraft:frozen_ocean",
                "minecraft:deep_frozen_ocean", "minecraft:deep_warm_ocean",
                "terralith:birch_taiga", "terralith:lavender_forest", "terralith:moonlight_grove",
                "terralith:moonlight_valley", "terralith:sakura_grove",
                "terralith:yosemite_lowlands", "terralith:highlands", "terralith:haze_mountain",
                "terralith:temperate_highlands", "terralith:white_cliffs",
                "terralith:yellowstone", "terralith:yosemite_cliffs",
                "terralith:valley_clearing", "terralith:lush_valley",
                "terralith:mountain_steppe", "terralith:rocky_shrubland", "terralith:gravel_desert"
            )
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // -------------------------------------------------------------------------
    // Onion — estimated (temperate generalist, rocky mountain affinity)
    // -------------------------------------------------------------------------
    private static void registerOnion() {
        // Onion has a short boosted list and a long normal list. For example,
        // minecraft:stony_peaks resolves to BOOSTED, minecraft:plains to NORMAL, and
        // minecraft:desert, which is not listed, falls back to BLOCKED.
        GeoRegistry.forCrop("farmersdelight:onions")
            .blocked(ALWAYS_BLOCKED)
            .boosted(
                // Rocky/mountain
                "minecraft:stony_peaks", "minecraft:jagged_peaks", "minecraft:frozen_peaks",
                "terralith:yosemite_lowlands", "terralith:mountain_steppe", "terralith:rocky_shrubland"
            )
            .normal(
                "minecraft:plains", "minecraft:sunflower_plains", "minecraft:meadow",
                "minecraft:forest", "minecraft:flower_forest",
                "minecraft:birch_forest", "minecraft:old_growth_birch_forest", "minecraft:dark_forest",
                "minecraft:mushroom_fields",
                "minecraft:windswept_hills", "minecraft:windswept_gravelly_hills",
                "minecraft:windswept_forest", "minecraft:snowy_slopes", "minecraft:grove",
                "minecraft:beach", "minecraft:river", "minecraft:ocean", "minecraft:deep_ocean",
                "terralith:caldera", "terralith:alpha_islands",
                "terralith:blooming_plateau", "terralith:blooming_valley",
                "terralith:lavender_valley", "terralith:lush_valley",
                "terralith:mirage_isles", "terralith:sakura_valley",
                "terralith:valley_clearing", "terralith:warm_river",
                "terralith:amethyst_canyon", "terralith:warped_mesa",
                "terralith:gravel_beach",
                "terralith:forested_highlands", "terralith:lavender_forest",
                "terralith:moonlight_grove", "terralith:moonlight_valley",
                "terralith:sakura_grove", "terralith:shield", "terralith:shield_clearing",
                "terralith:snowy_maple_forest"
            )
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // -------------------------------------------------------------------------
    // Tomato — estimated
    // -------------------------------------------------------------------------
    private static void registerTomato() {
        // These arrays are shared by both tomato builders, so the two block ids keep the same
        // rules and an edit here applies to both. A boosted biome only gets its extra growth when
        // the season check in GrowthHandler does not suppress it.
        String[] tomatoBoosted = {
            // Warm/jungle
            "minecraft:jungle", "minecraft:bamboo_jungle", "minecraft:sparse_jungle",
            "terralith:desert_oasis", "terralith:desert_spires", "terralith:lush_desert",
            "terralith:red_oasis", "terralith:sandstone_valley", "terralith:white_mesa",
            "terralith:amethyst_rainforest", "terralith:cloud_forest", "terralith:jungle_mountains",
            "terralith:rocky_jungle", "terralith:tropical_jungle"
        };
        // Tomatoes in these biomes get NORMAL, so GrowthHandler leaves their growth at the default
        // rate. Any warm biome not listed here or in tomatoBoosted falls back to BLOCKED.
        String[] tomatoNormal = {
            "terralith:amethyst_canyon", "terralith:warped_mesa",
            "terralith:ancient_sands", "terralith:arid_highlands",
            "terralith:bryce_canyon", "terralith:desert_canyon",
            "minecraft:warm_ocean", "minecraft:lukewarm_ocean", "minecraft:deep_lukewarm_ocean"
        };

        // Same rules for both the tomatoes and budding_tomatoes block IDs
        GeoRegistry.forCrop("farmersdelight:tomatoes")
            .blocked(ALWAYS_BLOCKED)
            .boosted(tomatoBoosted)
            .normal(tomatoNormal)
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();

        // Rules are matched by exact block, not by crop family. Without this entry, isManaged
        // would return false for budding_tomatoes and GrowthHandler would let that block grow in
        // any biome.
        GeoRegistry.forCrop("farmersdelight:budding_tomatoes")
            .blocked(ALWAYS_BLOCKED)
            .boosted(tomatoBoosted)
            .normal(tomatoNormal)
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // -------------------------------------------------------------------------
    // Rice — estimated
    // -------------------------------------------------------------------------
    private static void registerRice() {
        // riceNormal is declared before riceBoosted, but it is the order of the builder calls
        // (boosted, then normal) that would decide a biome listed in both. At present the two
        // arrays share no biome.
        String[] riceNormal = {
            // Hot/arid/tropical
            "minecraft:badlands", "minecraft:eroded_badlands", "minecraft:wooded_badlands",
            "minecraft:savanna", "minecraft:savanna_plateau", "minecraft:windswept_savanna",
            "minecraft:jungle", "minecraft:bamboo_jungle", "minecraft:sparse_jungle",
            "minecraft:warm_ocean", "minecraft:lukewarm_ocean", "minecraft:deep_lukewarm_ocean",
            // Terralith
            "terralith:ancient_sands", "terralith:arid_highlands", "terralith:bryce_canyon",
            "terralith:desert_canyon", "terralith:desert_oasis", "terralith:desert_spires",
            "terralith:hot_shrubland", "terralith:lush_desert", "terralith:red_oasis",
            "terralith:sandstone_valley", "terralith:white_mesa",
            "terralith:jungle_mountains", "terralith:rocky_jungle", "terralith:tropical_jungle",
            "terralith:ashen_savanna", "terralith:brushland", "terralith:fractured_savanna",
            "terralith:savanna_badlands", "terralith:savanna_slopes"
        };
        // Worked case: rice in minecraft:desert resolves to BOOSTED. When in season, the Pre
        // handler sets ALLOW and, on a 50% roll, schedules an extra tick one tick later. Rice in
        // minecraft:plains resolves to BLOCKED through the fallback.
        String[] riceBoosted = {
            // Desert and wet Terralith biomes
            "minecraft:desert",
            "terralith:caldera", "terralith:amethyst_rainforest", "terralith:cloud_forest",
            "terralith:sakura_valley", "terralith:warm_river",
            "terralith:amethyst_canyon", "terralith:warped_mesa"
        };

        // The rice block and the rice_panicles block below receive the same two arrays and
        // fallback, so both stay in step.
        GeoRegistry.forCrop("farmersdelight:rice")
            .blocked(ALWAYS_BLOCKED)
            .boosted(riceBoosted)
            .normal(riceNormal)
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();

        // rice_panicles is a separate block id and needs its own entry. Otherwise it would be
        // unmanaged and would grow everywhere.
        GeoRegistry.forCrop("farmersdelight:rice_panicles")
            .blocked(ALWAYS_BLOCKED)
            .boosted(riceBoosted)
            .normal(riceNormal)
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // -------------------------------------------------------------------------
    // Mushroom colonies — CONSERVATIVE ESTIMATE
    //
    // Rule: extreme biomes are BLOCKED.
    //       Known biome/cave types get NORMAL or BOOSTED.
    //       Unknown biomes fall back to BLOCKED.
    // -------------------------------------------------------------------------
    private static void registerMushroomColony(String blockId) {
        // The biome is read at the colony's own position, so a colony underground is judged by the
        // cave biome there. For example, terralith:cave/fungal_caves gives BOOSTED,
        // minecraft:lush_caves gives NORMAL, and a plain surface forest falls back to BLOCKED.
        GeoRegistry.forCrop(blockId)
            .blocked(ALWAYS_BLOCKED)
            // BOOSTED — cave biomes
            .boosted(
                "minecraft:dripstone_caves",
                "terralith:cave/diorite_caves",
                "terralith:cave/fungal_caves",
                "terralith:cave/infested_caves"
            )
            // NORMAL
            .normal(
                // Damp/shady surface biomes and vanilla caves
                "minecraft:swamp",
                "minecraft:mangrove_swamp",
                "minecraft:dark_forest",
                "minecraft:lush_caves",
                "minecraft:deep_dark",
                // Terralith swamp and caves
                "terralith:orchid_swamp",
                "terralith:cave/deep_caves",
                "terralith:cave/desert_caves",
                "terralith:cave/frostfire_caves",
                "terralith:cave/granite_caves",
                "terralith:cave/ice_caves",
                "terralith:cave/mantle_caves",
                "terralith:cave/thermal_caves",
                "terralith:cave/tuff_caves",
                "terralith:cave/underground_jungle",
                "terralith:cave/andesite_caves",
                "terralith:cave/crystal_caves"
            )
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }
}
