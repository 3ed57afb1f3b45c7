// Stand-in for Minecraft's ItemTags: the tags the stand-in items and enchantments use.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> AXES = tag("axes");
    public static final TagKey<Item> SWORD_ENCHANTABLE = tag("enchantable/sword");
    public static final TagKey<Item> SHARP_WEAPON_ENCHANTABLE = tag("enchantable/sharp_weapon");
    public static final TagKey<Item> DURABILITY_ENCHANTABLE = tag("enchantable/durability");
    public static final TagKey<Item> ARMOR_ENCHANTABLE = tag("enchantable/armor");

    private static TagKey<Item> tag(String path) {
        return new TagKey<>(ResourceLocation.withDefaultNamespace(path));
    }
}
