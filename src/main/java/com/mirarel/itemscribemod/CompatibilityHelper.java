/*
 * Reports whether a mod with the id "enchdesc" is loaded, using NeoForge's ModList.
 */
package com.mirarel.itemscribemod;

import net.neoforged.fml.ModList;

public class CompatibilityHelper {
    public static boolean hasEnchantmentDescriptions() {
        return ModList.get().isLoaded("enchdesc");
    }
}
