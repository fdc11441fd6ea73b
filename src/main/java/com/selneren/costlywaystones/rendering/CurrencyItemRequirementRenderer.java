/*
 * Draws a costly requirement in the waystone GUI as a row of payment sources laid out right to
 * left. Each source draws itself, a slash separates neighbours, and hovering one shows a tooltip
 * with its amount and name. getWidth measures only the digits of the cost.
 */
package com.selneren.costlywaystones.rendering;

import com.selneren.costlywaystones.impl.requirements.CostlyRequirement;
import com.selneren.costlywaystones.sources.PaymentSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.blay09.mods.waystones.client.requirement.RequirementRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class CurrencyItemRequirementRenderer<T extends CostlyRequirement> implements RequirementRenderer<T> {

    /**
     * Gap between the anchor x and the first source; the row grows leftward from x minus this
     * value.
     */
    private static final int WIDTH_PADDING = 12;

    private static boolean isHovering(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public void renderWidget(Player player, T requirement, GuiGraphics gfx, int mouseX, int mouseY, float partialTicks, int x, int y) {
        HashMap<PaymentSource, Integer> sources = requirement.getNecessarySources(player);
        int currentWidthOffset = WIDTH_PADDING;

        List<Map.Entry<PaymentSource, Integer>> entries = sources.entrySet().stream().toList();
        Font font = Minecraft.getInstance().font;
        // Example with x = 200, a first source that returns 16, and a slash 5 pixels wide: the
        // source is drawn with right edge 188, its hover box spans 172 to 188, the slash starts at
        // 167, and the next source's right edge is 165. Sources appear in the map's iteration
        // order.
        for (int i = 0; i < entries.size(); ++i) {

            // Get the source & amount we need for the source
            var src = entries.get(i);

            // Render it
            int width = src.getKey().render(player, src.getValue(), gfx, x - currentWidthOffset, y);
            currentWidthOffset += width;

            // The offset has already been advanced, so x minus the offset is the left edge of what
            // the source just drew. The hover box is 16 pixels tall.
            if(isHovering(mouseX, mouseY, x - currentWidthOffset, y, width, 16)) {
                gfx.renderTooltip(font, Component.literal(String.format(Component.translatable("gui.costlywaystones.source").getString(), src.getValue(), src.getKey().getName().getString())), mouseX, mouseY);
            }

            // Don't render a separator after the last.
            if (i < entries.size() - 1) {
                int separatorWidth = font.width("/");
                gfx.drawString(font, "/",  x - currentWidthOffset - separatorWidth,  y +8, 0xFFFFFF);
                currentWidthOffset += separatorWidth + 2;
            }
        }
    }

    @Override
    public int getWidth(T requirement) {
        return Minecraft.getInstance().font.width(getText(requirement));
    }

    private String getText(CostlyRequirement req) {
        return String.valueOf(req.getCost());
    }

}
