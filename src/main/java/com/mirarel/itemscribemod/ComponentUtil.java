package com.mirarel.itemscribemod;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

public class ComponentUtil {
    /**
     * Builds a component from text with "§" codes. A colour code sets the colour and resets the
     * formats, k-o add a format, r resets; every "§" and the character after it are dropped.
     */
    public static MutableComponent fromLegacy(String text) {
        MutableComponent out = Component.literal("");
        Style style = Style.EMPTY;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != '\u00A7') {
                run.append(text.charAt(i));
                continue;
            }
            flush(out, run, style);
            ChatFormatting format = ++i < text.length() ? ChatFormatting.getByCode(text.charAt(i)) : null;
            if (format != null) {
                style = format.isColor() ? Style.EMPTY.applyFormat(format) : style.applyFormat(format);
            }
        }
        flush(out, run, style);
        return out;
    }

    private static void flush(MutableComponent out, StringBuilder run, Style style) {
        if (run.length() > 0) out.append(Component.literal(run.toString()).setStyle(style));
        run.setLength(0);
    }
}
