/*
 * Replaces the vanilla held-item name popup for stacks that carry a non-empty NAME_EFFECT
 * component. Before the SELECTED_ITEM_NAME layer draws, it reads Gui's private highlight stack and
 * timer through reflection, cancels the vanilla layer and draws the effect-styled name itself with
 * a fading alpha. The Field handles are looked up once and cached in static fields. A failed
 * lookup yields null or 0, which makes the handler return without cancelling, so vanilla rendering
 * still happens.
 */
package com.mirarel.itemscribemod;

import java.lang.reflect.Field;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = MiraRelMod.MODID, value = Dist.CLIENT)
public class SelectedItemNameHandler {

    /**
     * Lazily cached reflective handles; they stay null until the first successful lookup.
     */
    private static Field toolHighlightTimerField;
    private static Field lastToolHighlightField;

    @SubscribeEvent
    public static void onPreSelectedItemName(RenderGuiLayerEvent.Pre event) {
        // Only handle the SELECTED_ITEM_NAME layer
        if (!VanillaGuiLayers.SELECTED_ITEM_NAME.equals(event.getName())) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        Gui gui = minecraft.gui;

        ItemStack lastToolHighlight = getLastToolHighlight(gui);
        int timer = getToolHighlightTimer(gui);

        // Also reached when reflection failed, leaving the vanilla layer untouched.
        if (lastToolHighlight == null || lastToolHighlight.isEmpty() || timer <= 0) {
            return;
        }

        // Cancellation happens only after this check, so stacks without the component keep vanilla
        // rendering.
        String nameEffect = lastToolHighlight.getOrDefault(ModDataComponents.NAME_EFFECT.get(), "");
        if (nameEffect.isEmpty()) {
            return;
        }

        // Cancel vanilla rendering; we render our own
        event.setCanceled(true);

        // Apply the name effect to the item's name
        String rawName = lastToolHighlight.getHoverName().getString();
        Component animatedName = ColorEffectUtil.applyNameEffect(
                rawName, nameEffect, System.currentTimeMillis());

        // Italicize the name if the item has a custom name
        if (lastToolHighlight.has(DataComponents.CUSTOM_NAME)
                && animatedName instanceof MutableComponent mc) {
            animatedName = mc.withStyle(ChatFormatting.ITALIC);
        }

        // Centered, 59px from bottom
        GuiGraphics guiGraphics = event.getGuiGraphics();
        Font font = minecraft.font;
        int width = font.width(animatedName);
        // Centres the text, e.g. GUI width 480 and name width 80 give x = 200.
        int x = (guiGraphics.guiWidth() - width) / 2;
        int y = guiGraphics.guiHeight() - 59;
        // When the game mode cannot hurt the player, the name sits 14 px lower; gameMode is
        // dereferenced without a null check.
        if (!minecraft.gameMode.canHurtPlayer()) {
            y += 14;
        }

        // Alpha rises 25.6 per timer tick and is capped at 255: timer 5 gives 128, timer 1 gives
        // 25, timer 10 gives 256, clamped to 255.
        int alpha = Math.min(255, (int) (timer * 256.0F / 10.0F));

        if (alpha > 0) {
            // Colour -1 has every bit set, so RGB is white with the computed alpha; passing width
            // sizes the backdrop to the text.
            guiGraphics.drawStringWithBackdrop(font, animatedName, x, y, width, FastColor.ARGB32.color(alpha, -1));
        }
    }

    private static ItemStack getLastToolHighlight(Gui gui) {
        try {
            if (lastToolHighlightField == null) {
                // Looked up by declared name; if the field is absent, the caught exception makes
                // this return null.
                lastToolHighlightField = Gui.class.getDeclaredField("lastToolHighlight");
                lastToolHighlightField.setAccessible(true);
            }
            return (ItemStack) lastToolHighlightField.get(gui);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static int getToolHighlightTimer(Gui gui) {
        try {
            if (toolHighlightTimerField == null) {
                toolHighlightTimerField = Gui.class.getDeclaredField("toolHighlightTimer");
                toolHighlightTimerField.setAccessible(true);
            }
            // Unboxes the Integer; a 0 on failure is treated by the caller as an expired
            // highlight.
            return (int) toolHighlightTimerField.get(gui);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
