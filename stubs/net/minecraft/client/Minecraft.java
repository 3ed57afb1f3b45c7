// Stand-in for Minecraft's client: the GUI, the font and the game mode the mod reads.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Stand-in for MultiPlayerGameMode: whether the local player is in survival. */
    public static class MultiPlayerGameMode {
        public boolean survival = true;

        public boolean canHurtPlayer() {
            return survival;
        }
    }
}
