/*
 * Turns stored effect keys into styled text components for item names and tooltip lines, using a
 * time value so the colours can change over time. AnvilHandler writes the string constants into
 * the name and tooltip effect components. applyNameEffect and applyTooltipEffect map those keys to
 * pulsing solid colours, per-character hue runs or flipped text. Every colour is built in HSB and
 * converted to RGB through hsb.
 */
package com.mirarel.itemscribemod;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;

public class ColorEffectUtil {

    /**
     * These are the effect keys stored on items, and both switch statements below compare against
     * these exact strings.
     */
    public static final String GLOW = "glow";
    public static final String RAINBOW = "rainbow";
    public static final String UPSIDE_DOWN = "upside_down";
    public static final String DARK_BLUE = "dark_blue";
    public static final String PURPLE = "purple";
    public static final String NETHER = "nether";

    /**
     * Removes each section sign together with the character after it, so "§cRed" becomes "Red". A
     * trailing section sign with nothing after it is kept, and null or empty input gives an empty
     * string.
     */
    public static String stripFormatting(String input) {
        if (input == null || input.isEmpty()) return "";
        StringBuilder sb = new StringBuilder(input.length());
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u00A7' && i + 1 < chars.length) {
                i++;
            } else {
                sb.append(chars[i]);
            }
        }
        return sb.toString();
    }

    public static Component applyNameEffect(String text, String effect, long time) {
        if (text == null) text = "";
        // effect must not be null, because a switch on a null String throws NullPointerException.
        // Unknown keys return the plain text.
        return switch (effect) {
            case RAINBOW -> rainbowText(text, time);
            case UPSIDE_DOWN -> Component.literal(flip(text));
            case GLOW -> solidColor(text, goldGlow(time));
            default -> Component.literal(text);
        };
    }

    public static Component applyTooltipEffect(String text, String effect, long time) {
        if (text == null) text = "";
        return switch (effect) {
            case GLOW -> solidColor(text, goldGlow(time));
            case DARK_BLUE -> solidColor(text, wardenGlow(time));
            case PURPLE -> solidColor(text, purpleGlow(time));
            case NETHER -> netherText(text, time);
            // Unknown tooltip keys fall back to plain gray text.
            default -> Component.literal(text).withStyle(ChatFormatting.GRAY);
        };
    }

    private static Component solidColor(String text, TextColor color) {
        return Component.literal(text).withStyle(s -> s.withColor(color));
    }

    private static TextColor goldGlow(long time) {
        // Brightness swings between 0.4 and 1.0 on a sine of time/260, completing one cycle about
        // every 1634 time units.
        float s = (float) (0.7 + 0.3 * Math.sin(time / 260.0));
        return hsb(0.135f, 0.85f, s);
    }

    private static TextColor wardenGlow(long time) {
        // Brightness swings between 0.4 and 0.7, so this colour stays dimmer than the others.
        float s = (float) (0.55 + 0.15 * Math.sin(time / 420.0));
        return hsb(0.55f, 0.65f, s);
    }

    private static TextColor purpleGlow(long time) {
        // Brightness swings between 0.3 and 1.0, completing one cycle about every 1885 time units.
        float s = (float) (0.65 + 0.35 * Math.sin(time / 300.0));
        return hsb(0.78f, 0.7f, s);
    }

    private static Component rainbowText(String text, long time) {
        MutableComponent out = Component.literal("");
        for (int i = 0; i < text.length(); i++) {
            // Each character's hue is (time/40 + 25·index) degrees mod 360, so neighbouring
            // characters sit 25 degrees apart and the whole run shifts one degree every 40 time
            // units. At time 0 the third character has a hue of 50 degrees.
            float h = (float) ((time / 40.0 + i * 25) % 360.0) / 360.0f;
            TextColor c = hsb(h, 1.0f, 1.0f);
            out.append(Component.literal(String.valueOf(text.charAt(i)))
                    .withStyle(s -> s.withColor(c)));
        }
        return out;
    }

    private static Component netherText(String text, long time) {
        MutableComponent out = Component.literal("");
        for (int i = 0; i < text.length(); i++) {
            // The hue stays between 0 and 45 degrees, stepping 12 degrees per character and
            // wrapping at 45. At time 0 the fourth character is at 36 degrees and the fifth wraps
            // to 3.
            float h = (float) ((time / 60.0 + i * 12) % 45.0) / 360.0f;
            TextColor c = hsb(h, 1.0f, 1.0f);
            out.append(Component.literal(String.valueOf(text.charAt(i)))
                    .withStyle(s -> s.withColor(c)));
        }
        return out;
    }

    private static TextColor hsb(float h, float s, float b) {
        // HSBtoRGB sets an opaque alpha in the top byte, so the mask keeps only the 24-bit RGB
        // value.
        return TextColor.fromRgb(Color.HSBtoRGB(h, s, b) & 0xFFFFFF);
    }

    private static final Map<Character, Character> FLIP_MAP = buildFlipMap();

    private static String flip(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        // Walks the text backwards and maps each character through FLIP_MAP by its lowercase form,
        // so "bud" becomes "pnq". Characters without an entry, such as o or s, keep their original
        // case.
        for (int i = text.length() - 1; i >= 0; i--) {
            char c = text.charAt(i);
            Character f = FLIP_MAP.get(Character.toLowerCase(c));
            sb.append(f != null ? f : c);
        }
        return sb.toString();
    }

    private static Map<Character, Character> buildFlipMap() {
        Map<Character, Character> m = new HashMap<>();
        m.put('a', '\u0250');
        m.put('b', 'q');
        m.put('c', '\u0254');
        m.put('d', 'p');
        m.put('e', '\u01DD');
        m.put('f', '\u025F');
        m.put('g', '\u0183');
        m.put('h', '\u0265');
        m.put('i', '\u1D09');
        m.put('j', '\u027E');
        m.put('k', '\u029E');
        m.put('m', '\u026F');
        m.put('n', 'u');
        m.put('p', 'd');
        m.put('q', 'b');
        m.put('r', '\u0279');
        m.put('t', '\u0287');
        m.put('u', 'n');
        m.put('v', '\u028C');
        m.put('w', '\u028D');
        m.put('y', '\u028E');
        m.put('.', '\u02D9');
        m.put(',', '\'');
        m.put('\'', ',');
        m.put('!', '\u00A1');
        m.put('?', '\u00BF');
        m.put('1', '\u0196');
        m.put('2', '\u1105');
        m.put('3', '\u0190');
        m.put('4', '\u3123');
        m.put('6', '9');
        m.put('7', '\u3125');
        m.put('9', '6');
        return m;
    }
}
