/*
 * Common mod entry point whose constructor logs, registers the mod's data components on the mod
 * event bus, and registers a COMMON config from Config.SPEC.
 */
package com.mirarel.itemscribemod;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(MiraRelMod.MODID)
public class MiraRelMod {
    /**
     * Shared by both entry points and by the event subscribers' modid attributes, so changing it
     * must keep them all in step.
     */
    public static final String MODID = "mirarel";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MiraRelMod(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Item Scribe loaded");
        ModDataComponents.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
