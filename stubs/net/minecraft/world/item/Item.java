// Stand-in for Minecraft's Item: an id, its English name and its tags.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;

public class Item {
    private final String id;
    final Set<TagKey<Item>> tags;

    @SafeVarargs
    public Item(String id, String name, TagKey<Item>... tags) {
        this.id = id;
        this.tags = Set.of(tags);
        // Minecraft's Item adds no language entry here; its names come from loaded language files.
        Language.getInstance().put(getDescriptionId(), name);
    }

    public String getDescriptionId() {
        return "item.minecraft." + id;
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return id;
    }
}
