/*
 * Loads the mod with no other mod in the list and checks the vanilla rules through the game bus:
 * which crops setup manages, the Pre result per biome, the extra block ticks scheduled from Pre
 * and Post, bonemeal cancelling, results set before posting, and biome names. Plains boosts wheat,
 * the_end blocks it, river leaves it at DEFAULT.
 */
package com.melrilia.geocrop;

import static com.melrilia.geocrop.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.melrilia.geocrop.registry.GeoRegistry;
import com.melrilia.geocrop.util.BiomeUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event.Result;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sereneseasons.api.season.Season;
import sereneseasons.api.season.SeasonHelper;

/** The mod loaded alone: vanilla rules, no Farmer's Delight, no Serene Seasons. */
class VanillaCropsTest {

    @BeforeAll
    static void loadMod() {
        load();
    }

    @Test
    void setupManagesTheSevenVanillaCropsOnly() {
        assertManaged("minecraft", "wheat", "beetroots", "carrots", "potatoes", "sugar_cane", "red_mushroom", "brown_mushroom");
        // farmersdelight is not loaded, so block gives null here and isManaged has to answer false
        // for it.
        assertFalse(GeoRegistry.isManaged(block("farmersdelight:cabbages")));
    }

    @Test
    void growthFollowsTheBiomeRule() {
        assertEquals(Result.DENY, grow("minecraft:wheat", "minecraft:the_end"));
        assertEquals(Result.ALLOW, grow("minecraft:wheat", "minecraft:plains"));
        assertEquals(Result.DEFAULT, grow("minecraft:wheat", "minecraft:river"));
        // An unmanaged block keeps DEFAULT even in a biome that blocks wheat.
        assertEquals(Result.DEFAULT, grow("minecraft:stone", "minecraft:the_end"));
    }

    @Test
    void onlyBoostedCropsGetExtraTicksFromPreAndPost() {
        ServerLevel plains = level("minecraft:plains");
        for (int i = 0; i < 64; i++) post(pre(plains, "minecraft:wheat"));
        int fromPre = plains.scheduledTicks.size();
        // The bounds leave out 0 and 64, the outcomes of all 64 rolls landing alike, which happens
        // with chance 2 × 0.5^64.
        assertTrue(fromPre > 0 && fromPre < 64, "a 50% roll on each of 64 Pre events, got " + fromPre);
        for (int i = 0; i < 64; i++) {
            post(new BlockEvent.CropGrowEvent.Post(plains, POS, block("minecraft:wheat").m_49966_()));
        }
        int fromPost = plains.scheduledTicks.size() - fromPre;
        assertTrue(fromPost > 0 && fromPost < 64, "a 50% roll on each of 64 Post events, got " + fromPost);

        for (String biome : new String[] {"minecraft:river", "minecraft:the_end"}) {
            ServerLevel level = level(biome);
            for (int i = 0; i < 64; i++) {
                post(pre(level, "minecraft:wheat"));
                post(new BlockEvent.CropGrowEvent.Post(level, POS, block("minecraft:wheat").m_49966_()));
            }
            // Neither the normal river nor the blocked the_end may schedule a tick, from Pre or
            // from Post.
            assertEquals(0, level.scheduledTicks.size(), biome);
        }
    }

    @Test
    void bonemealIsCancelledWhereGrowthIsBlocked() {
        assertTrue(bonemealCancelled("minecraft:wheat", "minecraft:the_end"));
        assertTrue(bonemealCancelled("minecraft:wheat", "minecraft:desert"), "unlisted biome falls back to BLOCKED");
        assertFalse(bonemealCancelled("minecraft:wheat", "minecraft:plains"));
    }

    @Test
    void resultsSetByOtherModsAndMissingBiomeKeys() {
        BlockEvent.CropGrowEvent.Pre allowed = pre(level("minecraft:the_end"), "minecraft:wheat");
        allowed.setResult(Result.ALLOW);
        // An ALLOW set by another mod before posting is turned into DENY in a blocked biome.
        assertEquals(Result.DENY, post(allowed).getResult());

        ServerLevel plains = level("minecraft:plains");
        BlockEvent.CropGrowEvent.Pre denied = pre(plains, "minecraft:wheat");
        denied.setResult(Result.DENY);
        assertEquals(Result.DENY, post(denied).getResult());
        // A DENY set beforehand is kept, and no extra tick is scheduled for it.
        assertEquals(0, plains.scheduledTicks.size());

        // A biome with no registry key gives DEFAULT and leaves bonemeal alone.
        assertEquals(Result.DEFAULT, grow("minecraft:wheat", null));
        assertFalse(bonemealCancelled("minecraft:wheat", null));
    }

    @Test
    void seasonTagsChangeNothingWithoutSereneSeasons() {
        // The tag is bound, but sereneseasons is not in the mod list, so the AUTUMN season must
        // not remove the plains boost.
        tag("sereneseasons:summer_crops", "minecraft:wheat");
        SeasonHelper.setSeason(Season.AUTUMN);
        assertEquals(Result.ALLOW, grow("minecraft:wheat", "minecraft:plains"));
        assertFalse(bonemealCancelled("minecraft:wheat", "minecraft:plains"));
    }

    @Test
    void biomeNameIsTheBiomeIdOrUnknown() {
        assertEquals("minecraft:plains", BiomeUtil.getBiomeName(level("minecraft:plains"), POS));
        // A level whose biome has no key is named "unknown".
        assertEquals("unknown", BiomeUtil.getBiomeName(level(null), POS));
    }
}
