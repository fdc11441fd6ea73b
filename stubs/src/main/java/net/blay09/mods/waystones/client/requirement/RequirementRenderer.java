// Stand-in for Waystones' RequirementRenderer: draws a requirement in the waystone menu.
package net.blay09.mods.waystones.client.requirement;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

public interface RequirementRenderer<T extends WarpRequirement> {
    void renderWidget(Player player, T requirement, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, int x, int y);

    int getWidth(T requirement);
}
