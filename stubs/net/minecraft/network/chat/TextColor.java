// Stand-in for Minecraft's TextColor: an RGB colour, named when it is a legacy one.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * No equals, so equal colours compare unequal, unlike Minecraft's TextColor.
 */
public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb, null);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return new TextColor(format.getColor(), format.getName());
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name != null ? name : String.format("#%06X", value);
    }
}
