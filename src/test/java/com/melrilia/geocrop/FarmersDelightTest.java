/*
 * Loads the mod once for the class with farmersdelight in the mod list, then checks that setup
 * manages that mod's crops beside wheat and that cabbages get their own biome results through the
 * game bus.
 */
package com.melrilia.geocrop;

import static com.melrilia.geocrop.Host.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraftforge.eventbus.api.Event.Result;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loaded beside Farmer's Delight. */
class FarmersDelightTest {

    @BeforeAll
    static void loadMod() {
        // Without farmersdelight in the list its block ids would resolve to null and none of its
        // crops could be managed.
        load("farmersdelight");
    }

    @Test
    void setupManagesTheEightFarmersDelightCropsToo() {
        assertManaged("farmersdelight", "cabbages", "onions", "tomatoes", "budding_tomatoes", "rice", "rice_panicles",
            "red_mushroom_colony", "brown_mushroom_colony");
        assertManaged("minecraft", "wheat");
    }

    @Test
    void cabbagesFollowTheirOwnRules() {
        assertEquals(Result.ALLOW, grow("farmersdelight:cabbages", "minecraft:taiga"));
        assertEquals(Result.DENY, grow("farmersdelight:cabbages", "minecraft:plains"));
    }
}
