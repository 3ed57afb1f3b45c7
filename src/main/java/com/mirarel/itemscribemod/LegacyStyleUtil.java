/*
 * Rebuilds legacy "§" codes from the style of a display name. firstStyle searches the component
 * tree depth-first for the first non-empty style, and getLegacyFormatting tests every
 * ChatFormatting constant against that one style in declaration order, so colours come before
 * formats. For example, an empty root with a gold bold "Blade" sibling gives "§6§l".
 */
package com.mirarel.itemscribemod;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class LegacyStyleUtil {
    /**
     * The "§" codes, colour first and then formats, that give the style of the first styled part
     * of the name; "" for a plain name.
     */
    public static String getLegacyFormatting(Component name) {
        // Only this one style is read, so later parts of a mixed-style name add no codes.
        Style style = firstStyle(name);
        StringBuilder codes = new StringBuilder();
        for (ChatFormatting format : ChatFormatting.values()) {
            // A colour matches only when its RGB value equals the constant's exactly, so a hex
            // colour that no legacy colour has gives no colour code.
            boolean set = format.isColor()
                    ? style.getColor() != null && style.getColor().getValue() == format.getColor()
                    : switch (format) {
                        case OBFUSCATED -> style.isObfuscated();
                        case BOLD -> style.isBold();
                        case STRIKETHROUGH -> style.isStrikethrough();
                        case UNDERLINE -> style.isUnderlined();
                        case ITALIC -> style.isItalic();
                        // RESET falls here, so it is never emitted.
                        default -> false;
                    };
            if (set) codes.append(format);
        }
        return codes.toString();
    }

    private static Style firstStyle(Component component) {
        // The root's own style wins even when siblings are styled too.
        if (!component.getStyle().isEmpty()) return component.getStyle();
        for (Component sibling : component.getSiblings()) {
            Style style = firstStyle(sibling);
            if (!style.isEmpty()) return style;
        }
        return Style.EMPTY;
    }
}
