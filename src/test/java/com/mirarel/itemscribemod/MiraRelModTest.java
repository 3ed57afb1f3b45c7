/*
 * Checks what booting the mod leaves behind: the five components named under the mod's namespace
 * in declaration order, the common config spec attached to the container and loaded, and no
 * enchantment-description mod detected.
 */
package com.mirarel.itemscribemod;

import static com.mirarel.itemscribemod.ModDataComponents.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.config.ModConfig;

class MiraRelModTest extends ModTest {
    @Test
    void loadingRegistersTheComponentsAndTheCommonConfig() {
        assertEquals("[mirarel:locked, mirarel:custom_tooltip_lines, mirarel:hidden_enchantments, mirarel:name_effect, mirarel:tooltip_effect]",
                List.of(LOCKED.get(), CUSTOM_TOOLTIP_LINES.get(), HIDDEN_ENCHANTMENTS.get(), NAME_EFFECT.get(), TOOLTIP_EFFECT.get()).toString());
        assertSame(Config.SPEC, HOST.container.getConfigs().get(ModConfig.Type.COMMON));
        assertTrue(Config.SPEC.isLoaded());
        assertFalse(CompatibilityHelper.hasEnchantmentDescriptions());
    }
}
