/*
 * Rewrites item tooltips at LOWEST priority, after other listeners have added their lines. It
 * edits a copy of the lines: it removes enchantment lines listed in HIDDEN_ENCHANTMENTS, may
 * collapse the rest under a gold header with a limited, optionally described list, restyles the
 * first line with NAME_EFFECT, and inserts CUSTOM_TOOLTIP_LINES after it. Lines are matched by
 * formatting-stripped, trimmed text. A static processing flag makes nested tooltip events return
 * at once.
 */
package com.mirarel.itemscribemod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = MiraRelMod.MODID)
public class TooltipHandler {

    /**
     * Set for the whole of onTooltip and cleared in finally, so an exception cannot leave it stuck
     * on.
     */
    private static boolean processing = false;

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTooltip(ItemTooltipEvent event) {
        if (processing) return;
        processing = true;

        try {
            ItemStack stack = event.getItemStack();
            // A working copy; the event's list is replaced only once, at the end.
            List<Component> tooltip = new ArrayList<>(event.getToolTip());

            // Enchantment collapsing
            ItemEnchantments enchantments = getEnchantments(stack);
            // Hidden enchantments are removed first, so the threshold counts only visible ones.
            enchantments = applyHiddenEnchantments(stack, enchantments, tooltip);
            // Collapses at or above the threshold, or with any count while Shift is held and
            // descriptions are enabled; e.g. threshold 4 and 3 enchantments without Shift leaves
            // them as they are.
            if (!enchantments.isEmpty()
                    && (enchantments.size() >= Config.ENCHANTMENT_COLLAPSE_THRESHOLD.get()
                    || (Screen.hasShiftDown() && Config.ENABLE_ENCHANTMENT_DESCRIPTIONS.get()))) {
                collapseEnchantments(tooltip, enchantments);
            }

            // Name and tooltip effects
            long time = System.currentTimeMillis();
            // Custom lines are inserted at index 1 after collapsing, so they push the enchantment
            // header down below them.
            applyNameEffect(stack, tooltip, time);
            applyCustomTooltipLines(stack, tooltip, time);

            event.getToolTip().clear();
            event.getToolTip().addAll(tooltip);
        } finally {
            processing = false;
        }
    }

    private static ItemEnchantments applyHiddenEnchantments(ItemStack stack, ItemEnchantments enchantments, List<Component> tooltip) {
        // Ids are compared as full resource-location strings such as "minecraft:sharpness".
        List<String> hiddenIds = stack.getOrDefault(ModDataComponents.HIDDEN_ENCHANTMENTS.get(), List.of());
        if (hiddenIds.isEmpty()) return enchantments;

        Set<String> hiddenSet = new HashSet<>(hiddenIds);
        ItemEnchantments.Mutable filtered = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            // Holders without a registry key get a null id and are always kept.
            String id = holder.unwrapKey()
                    .map(key -> key.location().toString())
                    .orElse(null);
            if (id == null || !hiddenSet.contains(id)) {
                filtered.set(holder, enchantments.getLevel(holder));
            } else {
                removeEnchantmentLine(tooltip, holder, enchantments.getLevel(holder));
            }
        }
        return filtered.toImmutable();
    }

    private static void collapseEnchantments(List<Component> tooltip, ItemEnchantments enchantments) {
        // An existing header means the list is already collapsed, so nothing is added twice.
        if (tooltip.stream().anyMatch(line -> line.getString().startsWith("Enchantments ("))) {
            return;
        }

        for (Holder<Enchantment> holder : enchantments.keySet()) {
            removeEnchantmentLine(tooltip, holder, enchantments.getLevel(holder));
        }

        // Inserts just below the name; on an empty tooltip min gives index 0.
        int insertIndex = Math.min(1, tooltip.size());
        tooltip.add(insertIndex++, Component.literal("Enchantments (" + enchantments.size() + ")")
                .withStyle(ChatFormatting.GOLD));

        boolean shift = Screen.hasShiftDown();
        boolean expanded = shift && Config.ENCHANTMENT_SHIFT_EXPAND.get();
        // Without expansion the configured count limits entries; with Shift expansion every
        // enchantment is listed.
        int maxVisible = expanded ? enchantments.size() : Config.ENCHANTMENT_VISIBLE_COUNT.get();
        int shown = 0;

        for (Holder<Enchantment> holder : enchantments.keySet()) {
            if (shown >= maxVisible) break;

            Component enchantName = Enchantment.getFullname(holder, enchantments.getLevel(holder))
                    .copy().withStyle(ChatFormatting.GOLD);
            // Substring match, so any line already containing this name suppresses it, though it
            // still counts as shown.
            if (!containsTooltip(tooltip, enchantName)) {
                tooltip.add(insertIndex++, enchantName);
            }

            boolean showDescription = Config.ENABLE_ENCHANTMENT_DESCRIPTIONS.get()
                    && (!Config.ENCHANTMENT_SHIFT_DESCRIPTIONS.get() || shift);
            if (showDescription) {
                Component description = EnchantmentDescriptionHelper.getDescription(holder);
                if (description != null && !containsTooltip(tooltip, description)) {
                    tooltip.add(insertIndex++, Component.literal("↳ ").append(description)
                            .withStyle(ChatFormatting.DARK_GRAY));
                }
            }

            shown++;
        }

        // E.g. 7 enchantments with a visible count of 3 gives "+4 more... (Shift)".
        int remaining = enchantments.size() - shown;
        if (remaining > 0 && !expanded) {
            tooltip.add(insertIndex, Component.literal("+" + remaining + " more... (Shift)")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    private static void removeEnchantmentLine(List<Component> tooltip, Holder<Enchantment> holder, int level) {
        String enchantText = Enchantment.getFullname(holder, level).getString();
        // Exact match on cleaned text, unlike containsTooltip's substring test, and every matching
        // line is removed.
        tooltip.removeIf(line -> clean(line.getString()).equals(clean(enchantText)));
    }

    private static boolean containsTooltip(List<Component> tooltip, Component target) {
        String search = clean(target.getString());
        // An empty search is contained in every line, so blank lines never count as present.
        return !search.isEmpty() && tooltip.stream().anyMatch(line -> clean(line.getString()).contains(search));
    }

    private static String clean(String text) {
        return ChatFormatting.stripFormatting(text).trim();
    }

    private static void applyNameEffect(ItemStack stack, List<Component> tooltip, long time) {
        String nameEffect = stack.getOrDefault(ModDataComponents.NAME_EFFECT.get(), "");
        if (nameEffect.isEmpty() || tooltip.isEmpty()) return;

        String plain = ColorEffectUtil.stripFormatting(tooltip.get(0).getString());
        tooltip.set(0, ColorEffectUtil.applyNameEffect(plain, nameEffect, time));
    }

    private static void applyCustomTooltipLines(ItemStack stack, List<Component> tooltip, long time) {
        String tooltipEffect = stack.getOrDefault(ModDataComponents.TOOLTIP_EFFECT.get(), "");
        List<String> lines = stack.getOrDefault(ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), List.of());

        // Lines whose text already appears are skipped, so a repeated pass does not duplicate
        // them.
        int insertIndex = Math.min(1, tooltip.size());
        for (String line : lines) {
            if (containsTooltip(tooltip, Component.literal(line))) continue;

            Component rendered = tooltipEffect.isEmpty()
                    ? Component.literal(line).withStyle(ChatFormatting.GRAY)
                    : ColorEffectUtil.applyTooltipEffect(ColorEffectUtil.stripFormatting(line), tooltipEffect, time);
            tooltip.add(insertIndex++, rendered);
        }
    }

    private static ItemEnchantments getEnchantments(ItemStack stack) {
        // Stacks holding stored enchantments, such as enchanted books, use those instead of
        // applied enchantments.
        if (stack.has(DataComponents.STORED_ENCHANTMENTS)) {
            return stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY);
        }
        return stack.getEnchantments();
    }
}
