/*
 * Helpers that join the mod to the game as Forge does and post the game's events to it. load fills
 * the mod list, builds the mod and posts common setup on the mod bus; the others build a level
 * with one biome, an event for a block's default state at a fixed position, and post it on the
 * game bus. Mod list, registry bindings and buses are static, so what one test class loads or
 * binds stays for the rest of the run.
 */
package com.melrilia.geocrop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrilia.geocrop.registry.GeoRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** Joins the mod to the stand-in host as Forge does, and posts the game's events to it. */
final class Host {

    static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Each call replaces the whole mod list, so ids of a mod loaded by an earlier call stop
     * resolving.
     */
    static void load(String... otherMods) {
        List<String> mods = new ArrayList<>(List.of(otherMods));
        mods.add(MelriliaGeoCrop.MOD_ID);
        ModList.get().setLoaded(mods);
        new MelriliaGeoCrop();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    static void assertManaged(String namespace, String... crops) {
        for (String crop : crops) {
            assertTrue(GeoRegistry.isManaged(block(namespace + ":" + crop)), crop);
        }
    }

    /**
     * Gives null for a namespace that is neither minecraft nor loaded; pre and bonemealCancelled
     * then throw a NullPointerException on that null.
     */
    static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    /** A level whose biome has that id, or no key for null. */
    static ServerLevel level(String biome) {
        return new ServerLevel(biome == null ? null : new ResourceLocation(biome));
    }

    static BlockEvent.CropGrowEvent.Pre pre(ServerLevel level, String block) {
        return new BlockEvent.CropGrowEvent.Pre(level, POS, block(block).m_49966_());
    }

    /**
     * Hands back the same event so a caller can read the result or cancelled flag that handlers
     * set.
     */
    static <E extends Event> E post(E event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    static Event.Result grow(String block, String biome) {
        return post(pre(level(biome), block)).getResult();
    }

    static boolean bonemealCancelled(String block, String biome) {
        return post(new BonemealEvent(level(biome), POS, block(block).m_49966_())).isCanceled();
    }

    /** Binds the block into the tag and reloads tags, as a data pack does. */
    static void tag(String tag, String block) {
        // The binding is never removed, so the tag holds the block for every later test in the
        // run.
        ForgeRegistries.BLOCKS.bind(BlockTags.create(new ResourceLocation(tag)), new ResourceLocation(block));
        post(new TagsUpdatedEvent(new RegistryAccess(Map.of(Registry.f_122901_, ForgeRegistries.BLOCKS))));
    }
}
