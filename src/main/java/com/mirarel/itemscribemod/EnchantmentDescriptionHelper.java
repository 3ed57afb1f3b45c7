/*
 * Looks up a translated description for an enchantment and remembers the outcome for each
 * enchantment id. getDescription tries three translation keys in order and caches either the first
 * one found or the fact that none exists. clearCache empties both caches, so the next lookup
 * consults Language again.
 */
package com.mirarel.itemscribemod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentDescriptionHelper {

    private static final Map<String, Component> DESCRIPTION_CACHE = new HashMap<>();
    private static final Map<String, Boolean> MISSING_CACHE = new HashMap<>();

    public static Component getDescription(Holder<Enchantment> holder) {
        String id = holder.unwrapKey().map(k -> k.location().toString()).orElse(null);
        // Holders without a registry key get null and are not cached.
        if (id == null) return null;
        if (DESCRIPTION_CACHE.containsKey(id)) return DESCRIPTION_CACHE.get(id);
        if (MISSING_CACHE.containsKey(id)) return null;

        // The id has the form namespace:path, so "minecraft:sharpness" yields keys that start with
        // "enchantment.minecraft.sharpness" and end in .desc, .description or .tooltip, tried in
        // that order.
        String[] parts = id.split(":");
        String namespace = parts[0];
        String path = parts[1];

        Language lang = Language.getInstance();
        String[] keys = {
            "enchantment." + namespace + "." + path + ".desc",
            "enchantment." + namespace + "." + path + ".description",
            "enchantment." + namespace + "." + path + ".tooltip",
        };

        for (String key : keys) {
            if (lang.has(key)) {
                Component desc = Component.translatable(key);
                DESCRIPTION_CACHE.put(id, desc);
                return desc;
            }
        }

        MISSING_CACHE.put(id, true);
        return null;
    }

    public static void clearCache() {
        DESCRIPTION_CACHE.clear();
        MISSING_CACHE.clear();
    }
}
