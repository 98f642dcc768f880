/*
 * Loads the mod beside sereneseasons with wheat bound as a summer crop, then sets the season
 * through SeasonHelper's static state and checks grow results and bonemeal cancelling for wheat on
 * plains and carrots on savanna. Each test sets the season first, since it is kept between tests.
 */
package com.melrilia.geocrop;

import static com.melrilia.geocrop.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraftforge.eventbus.api.Event.Result;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sereneseasons.api.season.Season;
import sereneseasons.api.season.SeasonHelper;

/** The mod loaded beside Serene Seasons, with wheat a summer crop. */
class SereneSeasonsTest {

    @BeforeAll
    static void loadMod() {
        load("sereneseasons");
        // Bound after load, so the reload event is posted once the mod has been set up.
        tag("sereneseasons:summer_crops", "minecraft:wheat");
    }

    @Test
    void outOfSeasonDropsTheBoostAndRefusesBonemeal() {
        SeasonHelper.setSeason(Season.SUMMER);
        assertEquals(Result.ALLOW, grow("minecraft:wheat", "minecraft:plains"));
        assertFalse(bonemealCancelled("minecraft:wheat", "minecraft:plains"));

        SeasonHelper.setSeason(Season.AUTUMN);
        // Out of season the boost is lost, so any result but ALLOW passes.
        assertNotEquals(Result.ALLOW, grow("minecraft:wheat", "minecraft:plains"));
        assertTrue(bonemealCancelled("minecraft:wheat", "minecraft:plains"));
    }

    @Test
    void untaggedCropsAndMissingSeasonStateCountAsInSeason() {
        SeasonHelper.setSeason(Season.AUTUMN);
        assertEquals(Result.ALLOW, grow("minecraft:carrots", "minecraft:savanna"));
        assertFalse(bonemealCancelled("minecraft:carrots", "minecraft:savanna"));

        // With no season set getSeasonState returns null, and wheat is then treated as in season.
        SeasonHelper.setSeason(null);
        assertEquals(Result.ALLOW, grow("minecraft:wheat", "minecraft:plains"));
        assertFalse(bonemealCancelled("minecraft:wheat", "minecraft:plains"));
    }
}
