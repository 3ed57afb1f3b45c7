package com.mirarel.itemscribemod;

public class ColorCodeUtil {
    /**
     * Turns "&" followed by a legacy code (0-9, a-f, k-o, r, either case) into "§" and that code;
     * any other "&" stays.
     */
    public static String translateColorCodes(String text) {
        return text.replaceAll("&(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }
}
