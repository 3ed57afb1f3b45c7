// Stand-in for Minecraft's Gui: the selected item's highlight and its name layer, which NeoForge
// lets RenderGuiLayerEvent.Pre listeners replace; the vanilla name is drawn with drawString.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
    private ItemStack lastToolHighlight = ItemStack.EMPTY;
    private int toolHighlightTimer;

    /** What tick() does when the selected item changes. */
    public void setSelected(ItemStack stack, int timer) {
        lastToolHighlight = stack;
        toolHighlightTimer = timer;
    }

    public void renderSelectedItemName(GuiGraphics graphics) {
        var event = new RenderGuiLayerEvent.Pre(VanillaGuiLayers.SELECTED_ITEM_NAME, graphics);
        if (NeoForge.EVENT_BUS.post(event).isCanceled() || toolHighlightTimer <= 0 || lastToolHighlight.isEmpty()) return;
        Font font = Minecraft.getInstance().font;
        Component name = lastToolHighlight.getHoverName();
        graphics.drawString(font, name, (graphics.guiWidth() - font.width(name)) / 2, graphics.guiHeight() - 59, -1);
    }
}
