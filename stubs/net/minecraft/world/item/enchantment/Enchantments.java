// Stand-in for Minecraft's Enchantments: a few vanilla enchantments, as registered holders.
package net.minecraft.world.item.enchantment;

import static net.minecraft.tags.ItemTags.*;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Minecraft's Enchantments fields are ResourceKeys looked up in a registry, not ready holders as
 * here.
 */
public class Enchantments {
    public static final Holder<Enchantment> SHARPNESS = register("sharpness", "Sharpness", 5, SHARP_WEAPON_ENCHANTABLE, "damage");
    public static final Holder<Enchantment> SMITE = register("smite", "Smite", 5, SHARP_WEAPON_ENCHANTABLE, "damage");
    public static final Holder<Enchantment> FIRE_ASPECT = register("fire_aspect", "Fire Aspect", 2, SWORD_ENCHANTABLE, null);
    public static final Holder<Enchantment> LOOTING = register("looting", "Looting", 3, SWORD_ENCHANTABLE, null);
    public static final Holder<Enchantment> UNBREAKING = register("unbreaking", "Unbreaking", 3, DURABILITY_ENCHANTABLE, null);
    public static final Holder<Enchantment> MENDING = register("mending", "Mending", 1, DURABILITY_ENCHANTABLE, null);
    public static final Holder<Enchantment> PROTECTION = register("protection", "Protection", 4, ARMOR_ENCHANTABLE, "armor");
    public static final Holder<Enchantment> FIRE_PROTECTION =
            register("fire_protection", "Fire Protection", 4, ARMOR_ENCHANTABLE, "armor");

    private static Holder<Enchantment> register(String id, String name, int maxLevel, TagKey<Item> items, String exclusiveSet) {
        return new Holder<>(new ResourceKey<>(ResourceLocation.withDefaultNamespace(id)),
                new Enchantment(id, name, maxLevel, items, exclusiveSet));
    }
}
