package com.melrilia.geocrop;

import com.melrilia.geocrop.events.GrowthHandler;
import com.melrilia.geocrop.registry.FDRules;
import com.melrilia.geocrop.registry.GeoRegistry;
import com.melrilia.geocrop.registry.VanillaRules;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * MelriliaGeoCrop
 *
 * Enforces geographic crop specialization by biome.
 * No config files. All data compiled into the mod.
 *
 * Farmer's Delight rules are only registered when Farmer's Delight is loaded.
 */
@Mod(MelriliaGeoCrop.MOD_ID)
public class MelriliaGeoCrop {

    public static final String MOD_ID = "melrilia_geocrop";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public MelriliaGeoCrop() {
        // Registered as an instance, so its non-static @SubscribeEvent methods receive game-bus
        // events such as crop growth, bonemeal and tag updates.
        MinecraftForge.EVENT_BUS.register(new GrowthHandler());
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        LOGGER.info("[MelriliaGeoCrop] Mod loaded. Geographic crop specialization active.");
    }

    private void setup(final FMLCommonSetupEvent event) {
        // Register rules on main thread after all mods are loaded
        event.enqueueWork(() -> {
            // Rule sets must be queued before the block-resolution step at the end of this task,
            // which consumes and clears the pending maps; anything queued after it never applies.
            VanillaRules.register();
            LOGGER.info("[MelriliaGeoCrop] Vanilla + Terralith rules registered.");

            // Without Farmer's Delight its crop IDs are never queued, so resolution logs no
            // missing-block warnings for them.
            if (ModList.get().isLoaded("farmersdelight")) {
                FDRules.register();
                LOGGER.info("[MelriliaGeoCrop] Farmer's Delight rules registered.");
            } else {
                LOGGER.info("[MelriliaGeoCrop] Farmer's Delight not found — FD rules skipped.");
            }

            // Resolve ResourceLocations → live Block instances
            // Must happen here, after all mods have registered their blocks
            GeoRegistry.resolveBlocks();

            // Initialize SS integration
            GrowthHandler.initSereneSeasonsIntegration();
        });
    }
}
