/*
 * Exposes a player's currency balance as a payment source accepted for tolls, reading it through
 * CurrencyHolder and changing it only on the server. Rendering shows the amount as a money-bag
 * stack with its count drawn over it.
 */
package com.selneren.costlywaystones.sources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import tallestred.numismaticoverhaul.cap.CurrencyHolder;
import tallestred.numismaticoverhaul.init.DataAttachmentInit;
import tallestred.numismaticoverhaul.init.ItemInit;

public class NumismaticOverhaulWalletSource extends PaymentSource {

    @Override
    public boolean acceptsTolls() {
        return true;
    }

    @Override
    public int render(Player player, int amount, GuiGraphics gfx, int x, int y) {
        // The font comes from the client instance, so calls on the server draw nothing and report
        // zero width.
        if (!player.level().isClientSide) {
            return 0;
        }
        Font font = Minecraft.getInstance().font;
        ItemStack repr = new ItemStack(ItemInit.MONEY_BAG.get().asItem(), amount);
        gfx.renderItem(repr, x - 16, y);
        String txt = String.valueOf(repr.getCount());
        gfx.pose().pushPose();
        // Raising z to 200 draws the count above the item model.
        gfx.pose().translate(0.0F, 0.0F, 200.0F);
        int clr = amount > this.getCurrent(player) ? 0xaa0000 : 0xffffff;
        // The x offset works out to x + 1 - width, right-aligning the text to end just past the
        // bag drawn at x - 16; red marks an amount above the balance.
        gfx.drawString(font, txt, x + 16 + 3 - 2 - font.width(txt) - 16, y + 6 + 3, clr, true);
        gfx.pose().popPose();
        // Reports the item's 16 pixels, or the text width if wider.
        return Math.max(16, font.width(String.valueOf(repr.getCount())));
    }

    @Override
    public Component getName() {
        return Component.translatable("gui.costlywaystones.numismaticoverhaulsource");
    }

    @Override
    public int getCurrent(Player player) {
        // Math.toIntExact throws ArithmeticException when the stored long balance exceeds int
        // range.
        return Math.toIntExact(CurrencyHolder.getValue(player));
    }

    @Override
    public void deposit(Player player, int amount) {
        // Client-side players are skipped, so the stored balance changes only on the server.
        if (player instanceof ServerPlayer serverPlayer) {
            long storedAmount = player.getData(DataAttachmentInit.VALUE);
            CurrencyHolder.setValue(serverPlayer, storedAmount + amount);
        }
    }

    @Override
    public void withdraw(Player player, int amount) {
        if (player instanceof ServerPlayer serverPlayer) {
            long storedAmount = player.getData(DataAttachmentInit.VALUE);
            CurrencyHolder.setValue(serverPlayer, storedAmount - amount);
        }
    }
}
