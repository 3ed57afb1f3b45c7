/*
 * Builds the anvil result from the left stack, the item in the right slot and the text in the name
 * field. The checks run in a fixed order, and the first one that matches returns. An enchanted
 * book that fails canApplyBook blanks the result. A locked item accepts only an axe. An empty
 * right slot means a rename. Otherwise one of several catalyst items edits a mod data component on
 * a copy of the left stack, such as the tooltip lines, a name or tooltip effect, or the lock flag.
 * Most catalyst branches first check a Config toggle, and each result produced costs one level.
 */
package com.mirarel.itemscribemod;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/**
 * Registered on the event bus for mod id "mirarel"; this single static subscriber decides every
 * anvil result the mod produces.
 */
@EventBusSubscriber(modid = "mirarel")
public class AnvilHandler {

    /**
     * Any path that returns before calling setOutput produces no result from this handler for that
     * combination of items.
     */
    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        // An empty left slot has nothing to copy, so nothing is decided.
        if (left.isEmpty()) return;

        ItemStack right = event.getRight();
        String typedName = event.getName();

        // ── Enchanted Book ──
        if (right.is(Items.ENCHANTED_BOOK) && !canApplyBook(left, right)) {
            // Cancelling the event and zeroing the output and both costs blocks the combination
            // entirely. A book that passes canApplyBook falls through, but no later branch matches
            // an enchanted book, so its output is not set here.
            event.setCanceled(true);
            event.setOutput(ItemStack.EMPTY);
            event.setCost(0);
            event.setMaterialCost(0);
            return;
        }

        // ── Locked items: only axes can remove the lock ──
        if (left.getOrDefault(ModDataComponents.LOCKED.get(), false)) {
            // With an axe on the right, the LOCKED component is removed from a copy and the whole
            // axe stack is charged as material. Any other right item gives no output.
            if (!right.isEmpty() && right.is(ItemTags.AXES)) {
                ItemStack out = left.copy();
                out.remove(ModDataComponents.LOCKED.get());
                event.setOutput(out);
                event.setCost(1);
                event.setMaterialCost(right.getCount());
            }
            return;
        }

        // ── Rename ──
        if (right.isEmpty()) {
            // A null or blank name produces no rename result.
            if (typedName != null && !typedName.isBlank()) {
                ItemStack out = left.copy();

                // Typing &r or &R drops the formatting carried over from the existing custom name,
                // so only the typed text is used.
                boolean typedReset = typedName.contains("&r") || typedName.contains("&R");
                String prefix = "";
                // Otherwise the prefix is whatever LegacyStyleUtil.getLegacyFormatting returns for
                // the current custom name, and it is prepended to the typed text.
                if (left.has(DataComponents.CUSTOM_NAME) && !typedReset) {
                    prefix = LegacyStyleUtil.getLegacyFormatting(left.get(DataComponents.CUSTOM_NAME));
                }
                String merged = prefix + typedName;
                // Codes are translated only when enableColorCodes is on. Otherwise the merged
                // string goes to ComponentUtil.fromLegacy exactly as typed.
                if (Config.ENABLE_COLOR_CODES.get()) {
                    merged = ColorCodeUtil.translateColorCodes(merged);
                }
                if (Config.DEBUG_LOG_RENAMES.get()) {
                    MiraRelMod.LOGGER.info("Rename: typed '{}', carried prefix '{}', result '{}'", typedName, prefix, merged);
                }

                out.set(DataComponents.CUSTOM_NAME, ComponentUtil.fromLegacy(merged));
                event.setOutput(out);
                event.setCost(1);
                // A rename takes nothing from the right slot, which is empty in this branch.
                event.setMaterialCost(0);
            }
            return;
        }

        // ══════════════════════════════
        //  COMPONENT ITEMS
        // ══════════════════════════════

        // ── Glass: hide enchantment tooltip and clear custom lines ──
        if (right.is(Items.GLASS) && Config.ALLOW_HIDDEN_ENCHANTS.get()) {
            boolean hasEnchants = left.isEnchanted();
            boolean hasCustom = !left.getOrDefault(ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), List.<String>of()).isEmpty();
            // Glass acts only when there is something to hide or clear. Otherwise the branch
            // returns with no output, so no glass is used.
            if (hasEnchants || hasCustom) {
                ItemStack out = left.copy();
                if (hasEnchants) {
                    ItemEnchantments current = out.getEnchantments();
                    // The LinkedHashSet merges the ids that are already hidden with those now on
                    // the item. It keeps the existing order and drops duplicates, and holders
                    // without a registry key are skipped.
                    Set<String> hidden = new LinkedHashSet<>(out.getOrDefault(ModDataComponents.HIDDEN_ENCHANTMENTS.get(), List.of()));
                    for (var entry : current.keySet()) {
                        entry.unwrapKey().ifPresent(key -> hidden.add(key.location().toString()));
                    }
                    out.set(ModDataComponents.HIDDEN_ENCHANTMENTS.get(), new ArrayList<>(hidden));
                }
                if (hasCustom) {
                    out.remove(ModDataComponents.CUSTOM_TOOLTIP_LINES.get());
                }
                event.setOutput(out);
                event.setCost(1);
                event.setMaterialCost(1);
            }
            return;
        }

        // ── Book and Quill: add custom tooltip line ──
        if (right.is(Items.WRITABLE_BOOK) && Config.ALLOW_BOOK_LINES.get()) {
            // Blank or null text adds no line, so no result is offered.
            if (typedName != null && !typedName.isBlank()) {
                ItemStack out = left.copy();
                List<String> existing = new ArrayList<>(out.getOrDefault(
                        ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), List.of()));
                // The text goes through ColorCodeUtil.translateColorCodes here without consulting
                // enableColorCodes, which the rename branch does check. It is appended after any
                // existing lines.
                existing.add(ColorCodeUtil.translateColorCodes(typedName));
                out.set(ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), existing);
                event.setOutput(out);
                event.setCost(1);
                event.setMaterialCost(1);
            }
            return;
        }

        // ── Glowstone Dust: glowing name effect ──
        if (right.is(Items.GLOWSTONE_DUST) && Config.ALLOW_GLOWSTONE_EFFECT.get()) {
            ItemStack out = left.copy();
            // Only the effect key is set; the name itself stays unchanged.
            out.set(ModDataComponents.NAME_EFFECT.get(), ColorEffectUtil.GLOW);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Name Tag: custom name + optional effect ──
        if (right.is(Items.NAME_TAG) && Config.ALLOW_NAMETAG_EFFECTS.get()) {
            ItemStack out = left.copy();
            // "jeb_" must match exactly, while grumm and dinnerbone match in any case. These set
            // an effect and leave the name alone. Any other non-blank text becomes the custom name
            // and clears a previous name effect.
            if ("jeb_".equals(typedName)) {
                out.set(ModDataComponents.NAME_EFFECT.get(), ColorEffectUtil.RAINBOW);
            } else if (typedName != null && (typedName.equalsIgnoreCase("grumm") || typedName.equalsIgnoreCase("dinnerbone"))) {
                out.set(ModDataComponents.NAME_EFFECT.get(), ColorEffectUtil.UPSIDE_DOWN);
            } else if (typedName != null && !typedName.isBlank()) {
                out.set(DataComponents.CUSTOM_NAME, ComponentUtil.fromLegacy(ColorCodeUtil.translateColorCodes(typedName)));
                out.remove(ModDataComponents.NAME_EFFECT.get());
            } else {
                // Without text there is no result, and the name tag is not consumed.
                return;
            }
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Glow Ink Sac: tooltip glow effect ──
        if (right.is(Items.GLOW_INK_SAC) && Config.ALLOW_GLOW_INK_EFFECT.get()) {
            ItemStack out = left.copy();
            out.set(ModDataComponents.TOOLTIP_EFFECT.get(), ColorEffectUtil.GLOW);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Shears: delete last custom line ──
        if (right.is(Items.SHEARS)) {
            // The branch works on a mutable copy of the stored list. An item with no lines returns
            // with no output.
            List<String> lines = new ArrayList<>(left.getOrDefault(
                    ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), List.of()));
            if (lines.isEmpty()) return;
            lines.remove(lines.size() - 1);
            ItemStack out = left.copy();
            // The shortened list is stored as it is, so removing the only line leaves an empty
            // list in the component.
            out.set(ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), lines);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Honeycomb: lock item ──
        if (right.is(Items.HONEYCOMB) && Config.ALLOW_HONEYCOMB_LOCK.get()) {
            ItemStack out = left.copy();
            // Once this flag is set, the lock check near the top of onAnvilUpdate stops the rename
            // and catalyst branches for this item.
            out.set(ModDataComponents.LOCKED.get(), true);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Clock: add timestamp ──
        if (right.is(Items.CLOCK) && Config.ALLOW_CLOCK_STAMP.get()) {
            var player = event.getPlayer();
            // The stamp needs the player's level, so an event without a player yields no result.
            if (player == null) return;
            var level = player.level();
            // Day time is split into a day count and ticks within the day. Tick 0 maps to 06:00,
            // and each 1000 ticks is one hour. For day time 30500: time is 6500, day is 1, hr is
            // (6+6)%24 = 12 and min is 500*60/1000 = 30, giving "Day 1, 12:30".
            long time = level.getDayTime() % 24000;
            long day = level.getDayTime() / 24000;
            long hr = (time / 1000 + 6) % 24;
            long min = ((time % 1000) * 60) / 1000;
            String stamp = String.format("Day %d, %02d:%02d", day, hr, min);
            List<String> lines = new ArrayList<>(left.getOrDefault(
                    ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), List.of()));
            lines.add(stamp);
            ItemStack out = left.copy();
            out.set(ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), lines);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Compass: add location stamp ──
        if (right.is(Items.COMPASS) && Config.ALLOW_COMPASS_STAMP.get()) {
            var player = event.getPlayer();
            if (player == null) return;
            // The stamp uses the player's block position at the moment the anvil result is
            // computed.
            var pos = player.blockPosition();
            String stamp = String.format("Found at %d, %d, %d",
                    pos.getX(), pos.getY(), pos.getZ());
            List<String> lines = new ArrayList<>(left.getOrDefault(
                    ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), List.of()));
            lines.add(stamp);
            ItemStack out = left.copy();
            out.set(ModDataComponents.CUSTOM_TOOLTIP_LINES.get(), lines);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Echo Shard: dark blue effect ──
        if (right.is(Items.ECHO_SHARD) && Config.ALLOW_ECHO_SHARD_EFFECT.get()) {
            // Echo shard, amethyst and nether star each overwrite TOOLTIP_EFFECT, so only the last
            // catalyst applied has an effect.
            ItemStack out = left.copy();
            out.set(ModDataComponents.TOOLTIP_EFFECT.get(), ColorEffectUtil.DARK_BLUE);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Amethyst Shard: purple effect ──
        if (right.is(Items.AMETHYST_SHARD) && Config.ALLOW_AMETHYST_EFFECT.get()) {
            ItemStack out = left.copy();
            out.set(ModDataComponents.TOOLTIP_EFFECT.get(), ColorEffectUtil.PURPLE);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }

        // ── Nether Star: nether effect ──
        if (right.is(Items.NETHER_STAR) && Config.ALLOW_NETHER_STAR_EFFECT.get()) {
            ItemStack out = left.copy();
            out.set(ModDataComponents.TOOLTIP_EFFECT.get(), ColorEffectUtil.NETHER);
            event.setOutput(out);
            event.setCost(1);
            event.setMaterialCost(1);
            return;
        }
    }

    /**
     * Accepts the book only if each stored enchantment can go on the target and is compatible with
     * every enchantment the target already has. A book with no stored enchantments always passes.
     * The first failing pair returns false immediately.
     */
    private static boolean canApplyBook(ItemStack target, ItemStack book) {
        ItemEnchantments bookEnchants = book.getOrDefault(DataComponents.STORED_ENCHANTMENTS,
                ItemEnchantments.EMPTY);
        ItemEnchantments current = target.getEnchantments();

        for (var e : bookEnchants.keySet()) {
            if (!e.value().canEnchant(target)) return false;
            for (var ex : current.keySet()) {
                // the same enchantment may be combined to upgrade its level
                if (!e.equals(ex) && !Enchantment.areCompatible(e, ex)) return false;
            }
        }
        return true;
    }
}
