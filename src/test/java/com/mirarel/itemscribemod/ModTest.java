/*
 * Gives the mod's tests one booted host per JVM, plus helpers that post an anvil event on the game
 * bus and return either the event or just its output.
 */
package com.mirarel.itemscribemod;

import static host.StandInHost.stack;

import org.junit.jupiter.api.AfterEach;

import host.StandInHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/** Boots the mod once, as the stand-in host does; each test then gets the default settings back. */
abstract class ModTest {
    static final StandInHost HOST;

    static {
        try {
            HOST = StandInHost.boot();
        } catch (Exception e) {
            // Failing here stops the class from loading, so every test that extends it errors
            // instead of running against a half-booted mod.
            throw new ExceptionInInitializerError(e);
        }
    }

    @AfterEach
    @SuppressWarnings("unchecked")
    void restore() {
        // Every setting goes back to its default and the Shift and game-mode flags are reset,
        // because they are static and shared by all tests.
        Config.SPEC.getValues().values().forEach(value -> ((ModConfigSpec.ConfigValue<Object>) value).set(value.getDefault()));
        Screen.shiftDown = false;
        Minecraft.getInstance().gameMode.survival = true;
    }

    static AnvilUpdateEvent anvil(ItemStack left, String right, String name, Player player) {
        // An empty right spec stands for an empty slot; the event gets a cost of 0.
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right.isEmpty() ? ItemStack.EMPTY : stack(right), name, 0, player));
    }

    static ItemStack output(ItemStack left, String right, String name) {
        return anvil(left, right, name, null).getOutput();
    }
}
