/*
 * Client-only entry point, constructed only on the client dist; its constructor just logs a load
 * message.
 */
package com.mirarel.itemscribemod;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = MiraRelMod.MODID, dist = Dist.CLIENT)
public class MiraRelClient {
    public MiraRelClient() {
        MiraRelMod.LOGGER.info("MiraRel client loaded");
    }
}
