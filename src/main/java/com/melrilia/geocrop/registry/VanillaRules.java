/*
 * Builds growth rules for seven vanilla crops in GeoRegistry, using one fluent chain per crop that
 * is finished with commit(). Each chain starts from the shared ALWAYS_BLOCKED array, then adds
 * boosted and normal biome lists, then sets a fallback rate for any biome not named. Biome IDs are
 * plain "namespace:path" strings, the same form that BiomeUtil.getBiomeName gets from a
 * ResourceLocation's toString, so a rule only matches a biome whose ID is spelled exactly the
 * same. The two mushroom crops share a single helper, so their rules are always identical. Nothing
 * is kept between calls except the static blocked array, which every chain reads.
 */
package com.melrilia.geocrop.registry;

/**
 * VanillaRules — Populates GeoRegistry with rules for all vanilla crops.
 *
 * Map is categorised by climate/height so each crop rewards appropriate biomes:
 *
 *   WHEAT          → temperate plains / hills (balanced baseline)
 *   BEETROOTS      → cold mountains
 *   CARROTS        → warm temperate / savanna
 *   POTATOES       → high cold peaks
 *   SUGAR_CANE     → warm, humid
 *   RED/BROWN MUSHROOM → caves and swamps (boosted underground)
 *
 * Biome IDs cover the vanilla "minecraft:" namespace and Terralith's "terralith:" namespace.
 * Biomes not listed for a crop fall back to BLOCKED.
 */
public class VanillaRules {

    /**
     * Entry point that runs all seven crop registrations in sequence. Calling this static method
     * first triggers class initialisation, so ALWAYS_BLOCKED is already filled before any builder
     * reads it, even though the field is declared below. Each register method commits its own
     * chain, so a failure partway through leaves the earlier crops already committed.
     */
    public static void register() {
        // Wheat comes first here, but each call builds and commits its own independent chain; no
        // crop's rules are read by another crop's call.
        registerWheat();
        registerBeetroot();
        registerCarrot();
        registerPotato();
        registerSugarCane();
        // Red and brown mushrooms both go through registerMushroomVariant and differ only in the
        // block ID they pass in.
        registerRedMushroom();
        registerBrownMushroom();
    }

    // ── Blocked biomes (added to all crops) ─────────────────────────────────
    // Crops cannot grow in these biomes regardless of other factors.
    private static final String[] ALWAYS_BLOCKED = {
        // Vanilla The Nether
        "minecraft:nether_wastes",
        "minecraft:soul_sand_valley",
        "minecraft:crimson_forest",
        "minecraft:warped_forest",
        "minecraft:basalt_deltas",
        // Vanilla The End
        "minecraft:the_end",
        "minecraft:end_highlands",
        "minecraft:end_midlands",
        "minecraft:end_barrens",
        "minecraft:small_end_islands",
        // Terralith
        "terralith:basalt_cliffs",
        "terralith:frozen_cliffs",
        "terralith:glacial_chasm",
        "terralith:skylands",
        "terralith:skylands_autumn",
        "terralith:skylands_spring",
        "terralith:skylands_summer",
        "terralith:skylands_winter",
        "terralith:volcanic_crater",
        "terralith:volcanic_peaks",
    };

    // ── WHEAT ────────────────────────────────────────────────────────────────

    private static void registerWheat() {
        // Wheat rule chain: blocked list, then boosted, then normal, then fallback, then commit. A
        // biome such as "minecraft:plains" gets the boosted rate and "minecraft:river" gets the
        // normal rate. A biome named nowhere, such as "minecraft:desert", gets the BLOCKED
        // fallback. The same array instance is passed to every crop, so adding an ID to
        // ALWAYS_BLOCKED blocks it for all seven crops at once.
        GeoRegistry.forCrop("minecraft:wheat")
            .blocked(ALWAYS_BLOCKED)
            // Optimal: flat temperate plains
            .boosted(
                "minecraft:plains",
                "minecraft:sunflower_plains",
                "minecraft:flower_forest",
                "minecraft:meadow",
                "minecraft:stony_shore",
                // Terralith: warm plains
                "terralith:brushland"
            )
            // Normal: temperate with moisture or slight elevation
            .normal(
                "minecraft:lush_caves",
                "minecraft:beach",
                "minecraft:river",
                "minecraft:ocean",
                "minecraft:deep_ocean",
                // Terralith: arid savanna / mesa edges
                "terralith:savanna_badlands",
                "terralith:savanna_slopes",
                "terralith:steppe",
                // Terralith: open warm plains
                "terralith:blooming_plateau",
                "terralith:blooming_valley",
                "terralith:lavender_valley",
                "terralith:warm_river",
                // Terralith: warm hills / semi-open
                "terralith:valley_clearing",
                "terralith:mountain_steppe",
                // Terralith: arid / semi-arid
                "terralith:hot_shrubland",
                "terralith:ancient_sands",
                "terralith:arid_highlands",
                "terralith:bryce_canyon",
                "terralith:desert_canyon"
            )
            // Default fallback for unlisted biomes: BLOCKED
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // ── BEETROOT ─────────────────────────────────────────────────────────────

    private static void registerBeetroot() {
        // Beetroot rule chain for the "minecraft:beetroots" block ID; note the plural, which must
        // match the registered block ID. Tiers are set per crop: "minecraft:windswept_hills" is
        // boosted here but only normal for potatoes, while "minecraft:snowy_slopes" is normal here
        // and boosted for potatoes. Cold oceans and frozen rivers sit in the normal tier, so
        // beetroots planted there are not blocked.
        GeoRegistry.forCrop("minecraft:beetroots")
            .blocked(ALWAYS_BLOCKED)
            // Prefers cold/high elevation
            .boosted(
                "minecraft:windswept_hills",
                "minecraft:windswept_gravelly_hills",
                "minecraft:windswept_forest",
                // Terralith: cold / high-altitude biomes
                "terralith:highlands",
                "terralith:windswept_spires",
                "terralith:yosemite_cliffs"
            )
            // Acceptable in most temperate/cool biomes
            .normal(
                "minecraft:stony_peaks",
                "minecraft:jagged_peaks",
                "minecraft:frozen_peaks",
                "minecraft:snowy_slopes",
                "minecraft:grove",
                "minecraft:snowy_plains",
                "minecraft:ice_spikes",
                "minecraft:snowy_beach",
                "minecraft:frozen_river",
                "minecraft:cold_ocean",
                "minecraft:deep_cold_ocean",
                "minecraft:frozen_ocean",
                "minecraft:deep_frozen_ocean",
                "minecraft:deep_warm_ocean",
                // Terralith: snowy / cold-mountain biomes
                "terralith:haze_mountain",
                "terralith:yellowstone",
                "terralith:alpine_highlands",
                "terralith:emerald_peaks",
                "terralith:granite_cliffs",
                "terralith:painted_mountains",
                "terralith:rocky_mountains",
                "terralith:scarlet_mountains",
                "terralith:stony_spires",
                "terralith:alpha_islands_winter",
                // Terralith: cold-climate lowland / forest
                "terralith:cold_shrubland",
                "terralith:snowy_shield",
                "terralith:wintry_forest",
                "terralith:wintry_lowlands",
                "terralith:ice_marsh",
                "terralith:siberian_grove",
                "terralith:siberian_taiga",
                "terralith:gravel_beach",
                "terralith:lush_valley",
                "terralith:mountain_steppe",
                "terralith:rocky_shrubland",
                "terralith:gravel_desert",
                "terralith:alpine_grove"
            )
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // ── CARROT ───────────────────────────────────────────────────────────────

    private static void registerCarrot() {
        // Carrot rule chain for "minecraft:carrots". Biomes move between tiers from crop to crop:
        // "terralith:savanna_badlands" is normal for wheat but boosted here, and
        // "terralith:hot_shrubland" is normal for both wheat and carrots. "minecraft:plains" is
        // absent, so carrots there take the BLOCKED fallback even though wheat is boosted in the
        // same biome.
        GeoRegistry.forCrop("minecraft:carrots")
            .blocked(ALWAYS_BLOCKED)
            // Prefers warm climates
            .boosted(
                "minecraft:savanna",
                "minecraft:savanna_plateau",
                "minecraft:forest",
                // Terralith: warm temperate biomes
                "terralith:fractured_savanna",
                "terralith:savanna_badlands",
                "terralith:savanna_slopes",
                "terralith:alpha_islands",
                "terralith:blooming_plateau",
                "terralith:mirage_isles",
                "terralith:sakura_valley",
                "terralith:warm_river",
                "terralith:sakura_grove",
                "terralith:amethyst_canyon",
                "terralith:warped_mesa"
            )
            .normal(
                "minecraft:badlands",
                "minecraft:eroded_badlands",
                "minecraft:wooded_badlands",
                "minecraft:windswept_savanna",
                "minecraft:birch_forest",
                "minecraft:old_growth_birch_forest",
                "minecraft:mushroom_fields",
                // Terralith: warm transitional / highland biomes
                "terralith:ashen_savanna",
                // Terralith: shrubland / semi-arid (carrot-friendly)
                "terralith:shrubland",
                "terralith:hot_shrubland"
            )
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // ── POTATO ───────────────────────────────────────────────────────────────

    private static void registerPotato() {
        // Potato rule chain for "minecraft:potatoes", with the largest normal list of the crops.
        // It includes the cave biomes "minecraft:lush_caves" and "minecraft:dripstone_caves". The
        // latter is boosted for mushrooms, so the same position can rate differently for each
        // crop. Only six biomes are boosted, so most valid potato placements fall in the normal
        // tier.
        GeoRegistry.forCrop("minecraft:potatoes")
            .blocked(ALWAYS_BLOCKED)
            // Prefers cold/high
            .boosted(
                "minecraft:snowy_slopes",
                "minecraft:grove",
                // Terralith: cold shrubland / wintry forest (potato-friendly)
                "terralith:ice_marsh",
                "terralith:cold_shrubland",
                "terralith:wintry_forest",
                "terralith:wintry_lowlands"
            )
            .normal(
                "minecraft:windswept_hills",
                "minecraft:windswept_gravelly_hills",
                "minecraft:windswept_forest",
                "minecraft:stony_peaks",
                "minecraft:jagged_peaks",
                "minecraft:frozen_peaks",
                "minecraft:snowy_plains",
                "minecraft:stony_shore",
                "minecraft:lush_caves",
                "minecraft:dripstone_caves",
                "minecraft:frozen_river",
                "minecraft:cold_ocean",
                "minecraft:deep_cold_ocean",
                "minecraft:frozen_ocean",
                "minecraft:deep_frozen_ocean",
                "minecraft:deep_warm_ocean",
                // Terralith: high-altitude / mountain biomes
                "terralith:highlands",
                "terralith:haze_mountain",
                "terralith:temperate_highlands",
                "terralith:white_cliffs",
                "terralith:yellowstone",
                "terralith:alpine_highlands",
                "terralith:granite_cliffs",
                "terralith:rocky_mountains",
                "terralith:stony_spires",
                "terralith:windswept_spires",
                "terralith:yosemite_cliffs",
                "terralith:alpha_islands_winter",
                // Terralith: cold / alpine variants
                "terralith:siberian_grove",
                "terralith:siberian_taiga",
                "terralith:snowy_shield",
                // Terralith: temperate lowlands (potatoes tolerate moderate warmth)
                "terralith:valley_clearing",
                "terralith:lush_valley",
                "terralith:mountain_steppe",
                "terralith:rocky_shrubland",
                "terralith:alpine_grove",
                "terralith:snowy_badlands"
            )
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // ── SUGAR CANE ────────────────────────────────────────────────────────────

    private static void registerSugarCane() {
        // Sugar cane rule chain. Only desert and oasis-style biomes are boosted; jungles and warm
        // oceans are normal. Neither "minecraft:river" nor "minecraft:swamp" is listed, so sugar
        // cane in those biomes gets the BLOCKED fallback. Wheat and sugar cane share four
        // Terralith arid IDs in their normal lists, for example "terralith:desert_canyon".
        GeoRegistry.forCrop("minecraft:sugar_cane")
            .blocked(ALWAYS_BLOCKED)
            // Prefers warm desert / oasis biomes
            .boosted(
                "minecraft:desert",
                "terralith:desert_oasis",
                "terralith:desert_spires",
                "terralith:red_oasis",
                "terralith:sandstone_valley"
            )
            .normal(
                "minecraft:jungle",
                "minecraft:bamboo_jungle",
                "minecraft:sparse_jungle",
                "minecraft:warm_ocean",
                "minecraft:lukewarm_ocean",
                "minecraft:deep_lukewarm_ocean",
                // Terralith: hot biomes
                "terralith:jungle_mountains",
                "terralith:rocky_jungle",
                "terralith:tropical_jungle",
                "terralith:amethyst_rainforest",
                "terralith:caldera",
                "terralith:white_mesa",
                "terralith:lush_desert",
                // Terralith: semi-arid sandy/rocky biomes
                "terralith:ancient_sands",
                "terralith:arid_highlands",
                "terralith:bryce_canyon",
                "terralith:desert_canyon"
            )
            .fallback(GeoRegistry.GrowthRate.BLOCKED)
            .commit();
    }

    // ── MUSHROOMS ────────────────────────────────────────────────────────────

    private static void registerMushroomVariant(String blockId) {
        // Shared mushroom builder: each call starts a fresh forCrop chain for the given block ID
        // and commits it, so calling it twice with different IDs gives two crops with identical
        // tiers. The Terralith cave biomes use a path containing a slash, for example
        // "terralith:cave/fungal_caves". The whole path, slash included, must match the biome
        // key's string form, or the biome drops to the fallback. Editing this list changes both
        // mushroom crops together.
        GeoRegistry.forCrop(blockId)
            .blocked(ALWAYS_BLOCKED)
            // Caves and swamps: shaded, damp
            .boosted(
                "minecraft:dripstone_caves",
                // Terralith: underground / cave biomes
                "terralith:cave/diorite_caves",
                "terralith:cave/fungal_caves",
                "terralith:cave/infested_caves"
            )
            .normal(
                "minecraft:swamp",
                "minecraft:mangrove_swamp",
                "minecraft:dark_forest",
                "minecraft:lush_caves",
                "minecraft:deep_dark",
                // Terralith: humid / dark surface biomes
                "terralith:orchid_swamp",
                // Terralith: underground cave biomes (shaded, humid)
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

    /**
     * Wrapper for the red mushroom; all of its rule content comes from registerMushroomVariant.
     */
    private static void registerRedMushroom() {
        registerMushroomVariant("minecraft:red_mushroom");
    }

    /**
     * Wrapper for the brown mushroom; it passes only its block ID, so to give it rules that differ
     * from the red mushroom it needs its own chain rather than the shared helper.
     */
    private static void registerBrownMushroom() {
        registerMushroomVariant("minecraft:brown_mushroom");
    }
}
