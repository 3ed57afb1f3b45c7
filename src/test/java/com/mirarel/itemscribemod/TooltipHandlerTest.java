/*
 * Tests the tooltip changes the mod makes: collapsing long enchantment lists behind a header and a
 * "+N more" line, Shift expansion, hidden enchantments, descriptions taken from language keys, and
 * the name effect and custom lines shown under the name. tooltip() sets the shared Shift flag
 * before it builds the lines, so each call sets the state it needs.
 */
package com.mirarel.itemscribemod;

import static com.mirarel.itemscribemod.ModDataComponents.*;
import static host.StandInHost.stack;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

class TooltipHandlerTest extends ModTest {
    /**
     * Five enchantments, which reach the default collapse threshold.
     */
    static final String FIVE = "diamond_sword sharpness:5 unbreaking:3 mending:1 fire_aspect:2 looting:3";

    static List<String> tooltip(ItemStack stack, boolean shift) {
        Screen.shiftDown = shift;
        return stack.getTooltipLines().stream().map(Component::getString).toList();
    }

    @Test
    void collapsesAtTheThresholdAndShiftExpandsWhileShiftToExpandIsOn() {
        List<String> collapsed = tooltip(stack(FIVE), false);
        List<String> expanded = tooltip(stack(FIVE), true);
        // Collapsed, the tooltip shows a header with the count, the first three entries and a "+2
        // more" line for the rest.
        assertEquals(List.of("Diamond Sword", "Enchantments (5)", "Sharpness V", "Unbreaking III", "Mending", "+2 more... (Shift)"), collapsed);
        assertEquals(collapsed.subList(0, 5), expanded.subList(0, 5));
        assertEquals(List.of("Fire Aspect II", "Looting III"), expanded.subList(5, expanded.size()));
        HOST.config("enchantments.shiftToExpand", "false");
        // With shiftToExpand off, Shift changes nothing.
        assertEquals(tooltip(stack(FIVE), false), tooltip(stack(FIVE), true));
    }

    @Test
    void thresholdAndVisibleCountComeFromTheSettingsAndShiftCollapsesForDescriptions() {
        HOST.config("enchantments.collapseThreshold", "6");
        // At a threshold of 6 the five are listed without a header, yet Shift still adds one.
        assertEquals("Sharpness V", tooltip(stack(FIVE), false).get(1));
        assertEquals("Enchantments (5)", tooltip(stack(FIVE), true).get(1));
        HOST.config("enchantments.collapseThreshold", "5");
        HOST.config("enchantments.visibleEnchantCount", "4");
        // Four visible entries move the "+1 more" line to index 6.
        assertEquals("+1 more... (Shift)", tooltip(stack(FIVE), false).get(6));
    }

    @Test
    void hiddenEnchantmentsAreLeftOut() {
        ItemStack stack = stack("diamond_sword sharpness:5 unbreaking:3 mending:1 looting:3");
        stack.set(HIDDEN_ENCHANTMENTS.get(), List.of("minecraft:looting"));
        // Hidden enchantments are left out of both the list and the count.
        assertEquals(List.of("Diamond Sword", "Enchantments (3)", "Sharpness V", "Unbreaking III", "Mending"), tooltip(stack, false));
        stack.set(HIDDEN_ENCHANTMENTS.get(), List.of("minecraft:sharpness", "minecraft:unbreaking", "minecraft:mending", "minecraft:looting"));
        // With every enchantment hidden, not even the header is shown.
        assertEquals(List.of("Diamond Sword"), tooltip(stack, true));
    }

    @Test
    void booksCollapseTheirStoredEnchantments() {
        // Enchanted books are counted from their stored enchantments.
        assertEquals("Enchantments (3)", tooltip(stack("enchanted_book sharpness:5 unbreaking:3 mending:1"), false).get(1));
    }

    @Test
    void descriptionsShowUnderShiftInKeyOrderAndStayCachedUntilCleared() {
        Language language = Language.getInstance();
        EnchantmentDescriptionHelper.clearCache();
        ItemStack chestplate = stack("diamond_chestplate protection:4");
        assertEquals(List.of("Diamond Chestplate", "Enchantments (1)", "Protection IV"), tooltip(chestplate, true));
        language.put("enchantment.minecraft.protection.tooltip", "Third");
        language.put("enchantment.minecraft.protection.description", "Second");
        // Still three lines, because the earlier lookup that found no description is cached.
        assertEquals(3, tooltip(chestplate, true).size());
        EnchantmentDescriptionHelper.clearCache();
        assertEquals(List.of("Diamond Chestplate", "Protection IV"), tooltip(chestplate, false));
        // The description key wins over the tooltip key.
        assertEquals(List.of("Diamond Chestplate", "Enchantments (1)", "Protection IV", "\u21B3 Second"), tooltip(chestplate, true));
        language.put("enchantment.minecraft.protection.desc", "First");
        // The newly added desc key is not seen until the cache is cleared.
        assertEquals("\u21B3 Second", tooltip(chestplate, true).get(3));
        EnchantmentDescriptionHelper.clearCache();
        HOST.config("enchantments.shiftToExpand", "false");
        // After clearing, desc is found first, so the lookup order is desc, description, tooltip.
        assertEquals("\u21B3 First", tooltip(chestplate, true).get(3));
    }

    @Test
    void nameEffectAndCustomLinesGoUnderTheNameWithoutRepeats() {
        ItemStack stack = stack("diamond_sword sharpness:5");
        stack.set(NAME_EFFECT.get(), ColorEffectUtil.UPSIDE_DOWN);
        stack.set(CUSTOM_TOOLTIP_LINES.get(), List.of("\u00A7aOne", "\u00A7r", "Two", "One"));
        String flipped = ColorEffectUtil.applyNameEffect("Diamond Sword", ColorEffectUtil.UPSIDE_DOWN, 0).getString();
        // The lines go after the flipped name, and the trailing "One" is dropped as a repeat of
        // "§aOne".
        assertEquals(List.of(flipped, "\u00A7aOne", "\u00A7r", "Two", "Sharpness V"), tooltip(stack, false));
        // An unformatted custom line is shown in gray.
        assertEquals("[gray]Two", stack.getTooltipLines().get(3).toString());
        stack.set(TOOLTIP_EFFECT.get(), ColorEffectUtil.PURPLE);
        // Once a tooltip effect is set, the line's codes no longer appear in its text.
        assertEquals("One", stack.getTooltipLines().get(1).getString());
    }
}
