// Stand-in for Minecraft's Enchantment: the items it fits, its exclusive set and its maximum level.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    static {
        // Minecraft reads these level numerals from its language files instead of adding them in
        // code.
        String[] numerals = "I II III IV V VI VII VIII IX X".split(" ");
        for (int i = 0; i < numerals.length; i++) {
            Language.getInstance().put("enchantment.level." + (i + 1), numerals[i]);
        }
    }

    private final String descriptionId;
    private final int maxLevel;
    private final TagKey<Item> supportedItems;
    private final String exclusiveSet;

    public Enchantment(String id, String name, int maxLevel, TagKey<Item> supportedItems, String exclusiveSet) {
        this.descriptionId = "enchantment.minecraft." + id;
        this.maxLevel = maxLevel;
        this.supportedItems = supportedItems;
        this.exclusiveSet = exclusiveSet;
        Language.getInstance().put(descriptionId, name);
    }

    public boolean canEnchant(ItemStack stack) {
        return stack.is(supportedItems);
    }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        String set = first.value().exclusiveSet;
        return !first.equals(second) && (set == null || !set.equals(second.value().exclusiveSet));
    }

    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        // Always gray here; Minecraft colours curse names red.
        MutableComponent name = Component.translatable(enchantment.value().descriptionId).withStyle(ChatFormatting.GRAY);
        if (level != 1 || enchantment.value().maxLevel != 1) {
            name.append(" ").append(Component.translatable("enchantment.level." + level));
        }
        return name;
    }
}
