/*
 * Tests how the mod draws the selected item's name on the HUD. hud() sets the highlighted stack
 * and its timer, renders the name layer into a fresh GuiGraphics and returns the first recorded
 * draw call.
 */
package com.mirarel.itemscribemod;

import static host.StandInHost.stack;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

class SelectedItemNameHandlerTest extends ModTest {
    static GuiGraphics.Drawn hud(ItemStack stack, int timer) {
        Minecraft.getInstance().gui.setSelected(stack, timer);
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().gui.renderSelectedItemName(graphics);
        // Throws if nothing was drawn, so each test here expects at least one call.
        return graphics.drawn.get(0);
    }

    @Test
    void drawsTheAnimatedNameCentredAndFadingAndLowerWhenThePlayerCantBeHurt() {
        ItemStack stack = stack("diamond_sword");
        stack.set(DataComponents.CUSTOM_NAME, Component.literal("Blade"));
        stack.set(ModDataComponents.NAME_EFFECT.get(), ColorEffectUtil.GLOW);
        GuiGraphics.Drawn drawn = hud(stack, 5);
        // With 5 ticks left the name is drawn at half alpha, centred, and italic, as a custom name
        // is.
        assertEquals(List.of("drawStringWithBackdrop", "Blade", 198, 181, 0x80FFFFFF, true),
                List.of(drawn.method(), drawn.text().getString(), drawn.x(), drawn.y(), drawn.color(), drawn.text().getStyle().isItalic()));
        Minecraft.getInstance().gameMode.survival = false;
        // A player who cannot be hurt gets the name 14 pixels lower, and with 40 ticks left it is
        // fully opaque.
        assertEquals(List.of(195, 0xFFFFFFFF), List.of(hud(stack, 40).y(), hud(stack, 40).color()));
    }

    @Test
    void itemsWithoutAnEffectAreLeftToVanilla() {
        // Without a name effect the mod leaves the layer alone and the game's own drawString runs.
        assertEquals("drawString", hud(stack("diamond_sword"), 40).method());
    }
}
