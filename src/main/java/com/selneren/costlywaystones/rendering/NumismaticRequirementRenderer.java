/*
 * Draws and measures the cost label for a NumismaticsRequirement in the waystone UI. It also
 * builds the translated cost component that tooltips and toll messages reuse. getWidth and
 * renderWidget both measure text derived from getComponent, so the measured width and the drawn
 * text agree. Costs the player cannot afford get a red formatting prefix before drawing.
 */
package com.selneren.costlywaystones.rendering;

import com.selneren.costlywaystones.impl.NumismaticsRequirement;

import dev.ithundxr.createnumismatics.util.TextUtils;

import net.blay09.mods.waystones.client.requirement.RequirementRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class NumismaticRequirementRenderer implements RequirementRenderer<NumismaticsRequirement> {
    /**
     * The largest extra left shift in pixels, reached only when partialTicks equals MOVE_TIME.
     */
    private static final int WIDTH_PADDING = 6;
    /**
     * Divisor applied to partialTicks when computing the shift.
     */
    private static final float MOVE_TIME = 120.0F;

    public static Component getComponent(NumismaticsRequirement req) {
        // Formats the integer cost with Numismatics' number formatting and inserts it into the
        // gui.costlywaystones.cost translation.
        return TextUtils.translateWithFormatting("gui.costlywaystones.cost", TextUtils.formatInt(req.getCost()));
    }

    @Override
    public void renderWidget(Player player, NumismaticsRequirement requirement, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, int x, int y) {
        // Zero or negative costs draw nothing.
        if (requirement.getCost() <= 0) return;

        Font font = Minecraft.getInstance().font;
        String text = getText(requirement);
        // Width is taken before the colour prefix is added.
        int width = getWidth(requirement);

        if (!requirement.canAfford(player)) {
            // The §c section code turns the rest of the string red.
            text = String.format("§c%s", text);
        }

        // Right-aligns the text at x, shifted by up to 6 pixels scaled by partialTicks/120;
        // partialTicks 0.5 gives round(0.025) = 0. 0xFFFFFF is white.
        guiGraphics.drawString(font, text, x - width - Math.round(WIDTH_PADDING * (partialTicks / MOVE_TIME)), y + 4, 0xFFFFFF);
    }

    @Override
    public int getWidth(NumismaticsRequirement requirement) {
        // Measures the plain text, without any colour prefix.
        return Minecraft.getInstance().font.width(this.getText(requirement));
    }

    private String getText(NumismaticsRequirement req) {
        // getString flattens the component, including its translation, into displayable text.
        return getComponent(req).getString();
    }
}
