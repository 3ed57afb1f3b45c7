/*
 * Drives the anvil handling by posting AnvilUpdateEvent through ModTest's helpers and checking the
 * result's output, its data components, the material cost or cancellation. Nested output(...)
 * calls feed one result back in as the left item, as repeated anvil uses would. Config changes
 * made here last only for one test, because ModTest restores the defaults after each test.
 */
package com.mirarel.itemscribemod;

import static com.mirarel.itemscribemod.ModDataComponents.*;
import static host.StandInHost.stack;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

class AnvilHandlerTest extends ModTest {
    /**
     * A diamond sword with Sharpness IV, in the "ITEM[*COUNT] ENCHANTMENT:LEVEL" spec form.
     */
    static final String SWORD = "diamond_sword sharpness:4";

    @Test
    void renameStylesTheNameAndCarriesTheOldStyleUnlessReset() {
        // "&6" and "&l" are gold and bold.
        ItemStack blade = output(stack(SWORD), "", "&6&lBlade");
        assertEquals("[gold,bold]Blade", blade.getHoverName().toString());
        // A rename with no codes takes on the style of the current name.
        assertEquals("[gold,bold]Edge", output(blade, "", "Edge").getHoverName().toString());
        // A reset code anywhere in the typed name drops the carried style for the whole name.
        assertEquals("Edge", output(blade, "", "Ed&rge").getHoverName().toString());
        // A blank name gives no output.
        assertTrue(output(blade, "", " ").isEmpty());
    }

    @Test
    void renameKeepsCodesAsTypedWhenColourCodesAreOff() {
        HOST.config("general.enableColorCodes", "false");
        assertEquals("&6Blade", output(stack(SWORD), "", "&6Blade").getHoverName().getString());
    }

    @Test
    void renameLogsWhenDebugIsOn() {
        HOST.config("debug.logRenameDebug", "true");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // stderr is captured and then restored in finally, so a failing handler cannot leave later
        // tests writing into this buffer.
        System.setErr(new PrintStream(log, true));
        try {
            output(stack(SWORD), "", "&aHi");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Rename: typed '&aHi', carried prefix ''"), log::toString);
    }

    @Test
    void bookThatDoesNotFitOrConflictsIsRefusedButAnUpgradeIsLeftToVanilla() {
        // Smite conflicts with Sharpness and Protection does not fit a sword; both are refused by
        // cancelling the event.
        assertTrue(anvil(stack(SWORD), "enchanted_book smite:1", "", null).isCanceled());
        assertTrue(anvil(stack(SWORD), "enchanted_book protection:1", "", null).isCanceled());
        // An upgrade is neither cancelled nor given an output, which leaves the result to the
        // vanilla anvil.
        AnvilUpdateEvent upgrade = anvil(stack(SWORD), "enchanted_book sharpness:5", "", null);
        assertFalse(upgrade.isCanceled());
        assertTrue(upgrade.getOutput().isEmpty());
    }

    @Test
    void lockedItemTakesOnlyAnAxeAndUsesTheWholeStack() {
        ItemStack locked = output(stack(SWORD), "honeycomb", "");
        assertTrue(locked.get(LOCKED.get()));
        // Once the item is locked, other materials and renames give no output.
        assertTrue(output(locked, "glowstone_dust", "").isEmpty());
        assertTrue(output(locked, "", "New").isEmpty());
        AnvilUpdateEvent unlock = anvil(locked, "iron_axe*3", "", null);
        assertFalse(unlock.getOutput().has(LOCKED.get()));
        // With three axes in the slot, the material cost of 3 uses up the whole stack.
        assertEquals(3, unlock.getMaterialCost());
    }

    @Test
    void glassHidesEnchantmentsAfterEarlierOnesAndClearsLines() {
        ItemStack left = stack("diamond_sword sharpness:4 unbreaking:1");
        left.set(HIDDEN_ENCHANTMENTS.get(), List.of("minecraft:unbreaking", "minecraft:mending"));
        left.set(CUSTOM_TOOLTIP_LINES.get(), List.of("line"));
        ItemStack out = output(left, "glass", "");
        // New ids are appended after the ids already listed, and those ids stay even when the
        // sword lacks that enchantment, as with mending.
        assertEquals(List.of("minecraft:unbreaking", "minecraft:mending", "minecraft:sharpness"), out.get(HIDDEN_ENCHANTMENTS.get()));
        assertFalse(out.has(CUSTOM_TOOLTIP_LINES.get()));
        // A sword with no enchantments has nothing to hide, so it gives no output.
        assertTrue(output(stack("diamond_sword"), "glass", "").isEmpty());
    }

    @Test
    void bookAndQuillAddsATranslatedLineAndShearsRemoveTheNewest() {
        ItemStack two = output(output(stack(SWORD), "writable_book", "&cHot"), "writable_book", "Cold");
        // The typed name becomes a tooltip line, with "&" codes translated.
        assertEquals(List.of("\u00A7cHot", "Cold"), two.get(CUSTOM_TOOLTIP_LINES.get()));
        // Shears remove only the last line added.
        assertEquals(List.of("\u00A7cHot"), output(two, "shears", "").get(CUSTOM_TOOLTIP_LINES.get()));
        assertTrue(output(stack(SWORD), "writable_book", " ").isEmpty());
        // A blank line, or shears on an item with no lines, gives no output.
        assertTrue(output(stack(SWORD), "shears", "").isEmpty());
    }

    @Test
    void glowstoneGivesTheNameAGlowUnlessItsSettingIsOff() {
        assertEquals("glow", output(stack(SWORD), "glowstone_dust", "").get(NAME_EFFECT.get()));
        HOST.config("cosmetics.allowGlowstoneNameEffect", "false");
        assertTrue(output(stack(SWORD), "glowstone_dust", "").isEmpty());
    }

    @Test
    void nameTagMatchesJebExactlyAndTheOthersInAnyCase() {
        // "jeb_" matches only in this exact case; "Grumm" and "DinnerBone" match in any case.
        assertEquals("rainbow", output(stack(SWORD), "name_tag", "jeb_").get(NAME_EFFECT.get()));
        assertEquals("upside_down", output(stack(SWORD), "name_tag", "Grumm").get(NAME_EFFECT.get()));
        ItemStack flipped = output(output(stack(SWORD), "", "Blade"), "name_tag", "DinnerBone");
        assertEquals("upside_down", flipped.get(NAME_EFFECT.get()));
        // Adding the effect keeps the existing custom name.
        assertEquals("Blade", flipped.getHoverName().getString());
        ItemStack named = output(flipped, "name_tag", "JEB_");
        assertEquals("JEB_", named.getHoverName().getString());
        // "JEB_" does not match, so it is handled as a rename and the effect is removed.
        assertFalse(named.has(NAME_EFFECT.get()));
        assertTrue(output(stack(SWORD), "name_tag", "").isEmpty());
    }

    @Test
    void tooltipEffectItems() {
        Map.of("glow_ink_sac", "glow", "echo_shard", "dark_blue", "amethyst_shard", "purple", "nether_star", "nether")
                .forEach((item, effect) -> assertEquals(effect, output(stack(SWORD), item, "").get(TOOLTIP_EFFECT.get())));
    }

    @Test
    void clockAndCompassStampThePlayersTimeAndPlace() {
        Player player = new Player(new Level(30500), new BlockPos(1, 64, -3));
        assertEquals(List.of("Day 1, 12:30"), anvil(stack(SWORD), "clock", "", player).getOutput().get(CUSTOM_TOOLTIP_LINES.get()));
        assertEquals(List.of("Found at 1, 64, -3"), anvil(stack(SWORD), "compass", "", player).getOutput().get(CUSTOM_TOOLTIP_LINES.get()));
        assertTrue(output(stack(SWORD), "clock", "").isEmpty());
    }
}
