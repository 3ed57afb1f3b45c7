// Stand-in for Minecraft's Screen: the Shift key's state, set by the host.
package net.minecraft.client.gui.screens;

public class Screen {
    public static boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }
}
