package com.melrilia.geocrop.events;

import com.melrilia.geocrop.MelriliaGeoCrop;
import com.melrilia.geocrop.registry.GeoRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

import sereneseasons.api.season.ISeasonState;
import sereneseasons.api.season.Season;
import sereneseasons.api.season.SeasonHelper;

/**
 * Intercepts crop growth and applies geographic multipliers.
 *
 * Priority order per crop:
 *   1. BLOCKED  — cancel all growth results in DENY
 *   2. BOOSTED  — extra growth roll via default behavior
 *   3. NORMAL   — no intervention, vanilla behavior
 *
 * Seasonal inversion: if a BOOSTED crop is out of its season per SS tags,
 *   we suppress the boost and fire NORMAL — crop still grows, just at vanilla rate.
 */
public class GrowthHandler {

    /**
     * Stays false until setup runs with Serene Seasons present; while false, every seasonal check
     * reports "in season" and tag updates are ignored.
     */
    private static boolean ssLoaded = false;

    // SS crop tags — created in initSereneSeasonsIntegration() when SS is present
    private static TagKey<Block> SS_SPRING;
    private static TagKey<Block> SS_SUMMER;
    private static TagKey<Block> SS_AUTUMN;
    private static TagKey<Block> SS_WINTER;

    // Cached set of all SS-tagged blocks — rebuilt on TagsUpdatedEvent.
    // Read by the crop growth and bonemeal handlers.
    private static volatile Set<Block> SS_TAGGED_BLOCKS = Collections.emptySet();

    // Called from MelriliaGeoCrop.setup() enqueueWork
    public static void initSereneSeasonsIntegration() {
        if (!ModList.get().isLoaded("sereneseasons")) return;
        ssLoaded = true;
        SS_SPRING  = BlockTags.create(new ResourceLocation("sereneseasons", "spring_crops"));
        SS_SUMMER  = BlockTags.create(new ResourceLocation("sereneseasons", "summer_crops"));
        SS_AUTUMN  = BlockTags.create(new ResourceLocation("sereneseasons", "autumn_crops"));
        SS_WINTER  = BlockTags.create(new ResourceLocation("sereneseasons", "winter_crops"));
        MelriliaGeoCrop.LOGGER.info("[MelriliaGeoCrop] Serene Seasons detected — seasonal coexistence active.");
    }

    // Rebuilds the seasonal crop block cache whenever tags update.
    @SubscribeEvent
    public void onTagsUpdated(TagsUpdatedEvent event) {
        // Tag updates arriving before setup, or without Serene Seasons, leave the cache empty.
        if (!ssLoaded) return;
        try {
            Set<Block> tagged = new HashSet<>();
            Registry<Block> blockRegistry =
                event.getRegistryAccess().m_175515_(Registry.f_122901_);

            blockRegistry.m_206058_(SS_SPRING).forEach(h -> tagged.add(h.m_203334_()));
            blockRegistry.m_206058_(SS_SUMMER).forEach(h -> tagged.add(h.m_203334_()));
            blockRegistry.m_206058_(SS_AUTUMN).forEach(h -> tagged.add(h.m_203334_()));
            blockRegistry.m_206058_(SS_WINTER).forEach(h -> tagged.add(h.m_203334_()));

            // Immutable snapshot — swapped atomically, read lock-free from event handlers
            SS_TAGGED_BLOCKS = Collections.unmodifiableSet(tagged);
            MelriliaGeoCrop.LOGGER.debug("[MelriliaGeoCrop] SS tag cache rebuilt — {} seasonal crop blocks.", tagged.size());
        } catch (Exception e) {
            // Registry unavailable — leave cache empty, boosts pass through unblocked
            MelriliaGeoCrop.LOGGER.warn("[MelriliaGeoCrop] Failed to rebuild SS tag cache: {}", e.getMessage());
            SS_TAGGED_BLOCKS = Collections.emptySet();
        }
    }

    @SubscribeEvent
    public void onCropGrowPre(BlockEvent.CropGrowEvent.Pre event) {
        // Client-side levels are skipped; rules apply on the server only.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Block block = event.getState().m_60734_();
        if (!GeoRegistry.isManaged(block)) return;

        BlockPos pos = event.getPos();
        ResourceLocation biome = getBiome(level, pos);
        // With no biome key the crop keeps vanilla behaviour.
        if (biome == null) return;

        GeoRegistry.GrowthRate rate = GeoRegistry.getRate(block, biome);

        switch (rate) {
            // DENY overwrites any result set by another mod, including ALLOW.
            case BLOCKED -> event.setResult(Event.Result.DENY);
            case BOOSTED -> {
                // Don't override a DENY already set by another mod
                if (event.getResult() == Event.Result.DENY) return;
                // SS active with season context? suppress boost off-season
                if (ssOutOfSeason(level, block)) return;
                // In-season (or SS absent): ALLOW and, on a 50% roll,
                // schedule an extra tick for the crop
                event.setResult(Event.Result.ALLOW);
                // The roll only adds the extra tick; on either outcome the ALLOW result stands.
                if (ThreadLocalRandom.current().nextBoolean()) {
                    level.m_186460_(pos, block, 1);
                }
            }
            case NORMAL -> {
                // Leave default — no intervention
            }
        }
    }

    /**
     * This roll is independent of the one in the Pre handler, so an in-season boosted crop can get
     * one from each event.
     */
    @SubscribeEvent
    public void onCropGrowPost(BlockEvent.CropGrowEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Block block = event.getState().m_60734_();
        if (!GeoRegistry.isManaged(block)) return;

        BlockPos pos = event.getPos();
        ResourceLocation biome = getBiome(level, pos);
        if (biome == null) return;

        // Only BOOSTED needs action here; BLOCKED and NORMAL are handled in the Pre event.
        if (GeoRegistry.getRate(block, biome) != GeoRegistry.GrowthRate.BOOSTED) return;

        // SS: suppress the boost roll off-season
        if (ssOutOfSeason(level, block)) return;

        // 50% chance for a second scheduled tick
        if (ThreadLocalRandom.current().nextBoolean()) {
            level.m_186460_(pos, block, 1);
        }
    }

    @SubscribeEvent
    public void onBonemeal(BonemealEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Block block = event.getBlock().m_60734_();
        if (!GeoRegistry.isManaged(block)) return;

        BlockPos pos = event.getPos();
        ResourceLocation biome = getBiome(level, pos);
        if (biome == null) return;

        GeoRegistry.GrowthRate rate = GeoRegistry.getRate(block, biome);
        // Blocked biomes cancel bonemeal before the season check runs.
        if (rate == GeoRegistry.GrowthRate.BLOCKED) {
            event.setCanceled(true);
            return;
        }

        // SS: block bonemeal in off-season
        if (ssOutOfSeason(level, block)) {
            // Off-season cancellation applies to any managed, season-tagged crop, NORMAL included,
            // while growth ticks off-season still run at vanilla rate.
            event.setCanceled(true);
        }
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Reads the current season from SS and checks if the block is tagged for it.
     * Returns false immediately if SS is absent, fails, or block has no SS tag.
     */
    private boolean ssOutOfSeason(ServerLevel level, Block block) {
        if (!ssLoaded) return false;

        // If this block isn't in any SS crop tag it has no seasonal preference — ignore SS
        if (!SS_TAGGED_BLOCKS.contains(block)) return false;

        // The cheap set lookup above runs first, so untagged crops never call into Serene Seasons.
        try {
            ISeasonState seasonState = SeasonHelper.getSeasonState(level);
            if (seasonState == null) return false;

            Season season = seasonState.getSeason();
            if (season == null) return false;

            // Tag belonging to the current season
            TagKey<Block> currentTag = switch (season) {
                case SPRING -> SS_SPRING;
                case SUMMER -> SS_SUMMER;
                case AUTUMN -> SS_AUTUMN;
                case WINTER -> SS_WINTER;
            };
            // Null only while the tag fields are unset; treated as in season.
            if (currentTag == null) return false;

            // Out of season means the block lacks the current season's tag. Example: a block
            // tagged only summer_crops during AUTUMN returns true, so its boost is dropped and
            // bonemeal is cancelled.
            return !block.m_49966_().m_204336_(currentTag);
        } catch (Exception e) {
            MelriliaGeoCrop.LOGGER.debug("[MelriliaGeoCrop] SS season check failed: {}", e.getMessage());
            // Any failure counts as in season: boosts stay and bonemeal is allowed.
            return false;
        }
    }

    /**
     * Returns null when the lookup throws or yields no key; every caller then leaves the crop
     * untouched.
     */
    private ResourceLocation getBiome(ServerLevel level, BlockPos pos) {
        try {
            Holder<Biome> holder = level.m_204166_(pos);
            return holder.m_203543_()
                    .map(key -> key.m_135782_())
                    .orElse(null);
        } catch (Exception e) {
            MelriliaGeoCrop.LOGGER.warn("[MelriliaGeoCrop] Biome lookup failed at {}: {}", pos, e.getMessage());
            return null;
        }
    }
}
