// Stand-in for Minecraft's Style: a text colour and the legacy formats.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

/**
 * No equals override, so styles compare by identity, unlike Minecraft's Style, which compares each
 * field.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final TextColor color;
    private final EnumSet<ChatFormatting> formats;

    private Style(TextColor color, EnumSet<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return formats.contains(ChatFormatting.BOLD);
    }

    public boolean isItalic() {
        return formats.contains(ChatFormatting.ITALIC);
    }

    public boolean isUnderlined() {
        return formats.contains(ChatFormatting.UNDERLINE);
    }

    public boolean isStrikethrough() {
        return formats.contains(ChatFormatting.STRIKETHROUGH);
    }

    public boolean isObfuscated() {
        return formats.contains(ChatFormatting.OBFUSCATED);
    }

    public boolean isEmpty() {
        return color == null && formats.isEmpty();
    }

    public Style withColor(TextColor color) {
        return new Style(color, formats);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return EMPTY;
        if (format.isColor()) return withColor(TextColor.fromLegacyFormat(format));
        EnumSet<ChatFormatting> set = EnumSet.copyOf(formats);
        set.add(format);
        return new Style(color, set);
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting format : formats) style = style.applyFormat(format);
        return style;
    }

    @Override
    public String toString() {
        return Stream.concat(Stream.ofNullable(color).map(String::valueOf), formats.stream().map(ChatFormatting::getName))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
