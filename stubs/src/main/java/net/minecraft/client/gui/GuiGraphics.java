// Stand-in for Minecraft's GuiGraphics: no renderer runs here, so each call is recorded as a line of text.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack(lines);

    public PoseStack pose() {
        return pose;
    }

    public void renderItem(ItemStack stack, int x, int y) {
        lines.add("item " + stack + " at " + x + "," + y);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        lines.add("count " + stack.getCount() + " at " + x + "," + y);
    }

    /**
     * A call without a shadow flag draws unshadowed in this stub, unlike Minecraft's GuiGraphics,
     * which then adds a drop shadow.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x, y, color, false);
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        lines.add(String.format("text \"%s\" at %d,%d colour %06X%s", text, x, y, color, dropShadow ? " shadowed" : ""));
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        lines.add("tooltip \"" + text.getString() + "\" at " + mouseX + "," + mouseY);
    }
}
