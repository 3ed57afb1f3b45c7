// Stand-in for Minecraft's Items: the items the mod names, axes, and a few items to work on.
package net.minecraft.world.item;

import static net.minecraft.tags.ItemTags.*;

/**
 * Each item here gets a fixed English name and its tags through its constructor, unlike Minecraft,
 * which gives names through language files and tags through data packs.
 */
public class Items {
    public static final Item DIAMOND_SWORD = new Item("diamond_sword", "Diamond Sword",
            SWORD_ENCHANTABLE, SHARP_WEAPON_ENCHANTABLE, DURABILITY_ENCHANTABLE);
    public static final Item DIAMOND_AXE = new Item("diamond_axe", "Diamond Axe",
            AXES, SHARP_WEAPON_ENCHANTABLE, DURABILITY_ENCHANTABLE);
    public static final Item IRON_AXE = new Item("iron_axe", "Iron Axe", AXES, SHARP_WEAPON_ENCHANTABLE, DURABILITY_ENCHANTABLE);
    public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate", "Diamond Chestplate",
            ARMOR_ENCHANTABLE, DURABILITY_ENCHANTABLE);
    public static final Item SHEARS = new Item("shears", "Shears", DURABILITY_ENCHANTABLE);
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book", "Enchanted Book");
    public static final Item GLASS = new Item("glass", "Glass");
    public static final Item WRITABLE_BOOK = new Item("writable_book", "Book and Quill");
    public static final Item GLOWSTONE_DUST = new Item("glowstone_dust", "Glowstone Dust");
    public static final Item NAME_TAG = new Item("name_tag", "Name Tag");
    public static final Item GLOW_INK_SAC = new Item("glow_ink_sac", "Glow Ink Sac");
    public static final Item HONEYCOMB = new Item("honeycomb", "Honeycomb");
    public static final Item CLOCK = new Item("clock", "Clock");
    public static final Item COMPASS = new Item("compass", "Compass");
    public static final Item ECHO_SHARD = new Item("echo_shard", "Echo Shard");
    public static final Item AMETHYST_SHARD = new Item("amethyst_shard", "Amethyst Shard");
    public static final Item NETHER_STAR = new Item("nether_star", "Nether Star");
}
