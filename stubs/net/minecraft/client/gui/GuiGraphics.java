// Stand-in for Minecraft's GuiGraphics: a 427x240 screen that records what is drawn on it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(String method, Component text, int x, int y, int color) {
        @Override
        public String toString() {
            return String.format("%s %s at %d,%d colour %08X", method, text, x, y, color);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public int guiWidth() {
        // Fixed size here; Minecraft's value follows the window size and GUI scale.
        return 427;
    }

    public int guiHeight() {
        return 240;
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawn.add(new Drawn("drawString", text, x, y, color));
    }

    public void drawStringWithBackdrop(Font font, Component text, int x, int y, int width, int color) {
        drawn.add(new Drawn("drawStringWithBackdrop", text, x, y, color));
    }
}
