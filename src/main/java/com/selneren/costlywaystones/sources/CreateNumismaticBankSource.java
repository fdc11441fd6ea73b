/*
 * Payment source backed by the player's Create Numismatics bank account. Balance, deposit and
 * withdraw go through Numismatics.BANK on the server, while the client reads the copy synced into
 * CostlyNetworking.CLIENT_ACCOUNT. render draws a bank terminal icon with the amount next to it.
 */
package com.selneren.costlywaystones.sources;

import com.selneren.costlywaystones.packets.CostlyNetworking;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.registry.NumismaticsBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CreateNumismaticBankSource extends PaymentSource {
    @Override
    public int render(Player player, int amount, GuiGraphics gfx, int x, int y) {
        // Drawing happens only on the client; on the server it draws nothing and takes no width.
        if (!player.level().isClientSide) {
            return 0;
        }

        Font font = Minecraft.getInstance().font;
        ItemStack repr = new ItemStack(NumismaticsBlocks.BANK_TERMINAL.asItem(), amount);
        gfx.renderItem(repr, x - 16, y);
        String txt = String.valueOf(repr.getCount());

        gfx.pose().pushPose();

        // Lifts the count text above the item icon so the icon does not cover it.
        gfx.pose().translate(0.0F, 0.0F, 200.0F);
        // The amount turns red when it exceeds the current balance, for example 50 needed against
        // 30 held.
        int clr = amount > getCurrent(player) ? 0xAA0000 : 0xFFFFFF;
        // The text ends at x + 1, so it is right-aligned just past the icon drawn from x - 16.
        gfx.drawString(font, txt, x + 19 - 2 - font.width(txt) - 16, y + 6 + 3, clr, true);

        gfx.pose().popPose();
        return Math.max(16, font.width(String.valueOf(repr.getCount())));
    }

    @Override
    public boolean acceptsTolls() {
        return true;
    }

    @Override
    public Component getName() {
        return Component.translatable("gui.costlywaystones.banksource");
    }

    @Override
    public int getCurrent(Player player) {
        if (player.level().isClientSide) {
            return CostlyNetworking.CLIENT_ACCOUNT.getBalance();
        }

        BankAccount account = Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER);
        return account.getBalance();
    }

    @Override
    public void deposit(Player player, int amount) {
        // Zero and negative amounts are ignored, as in withdraw.
        if (amount <= 0) return;
        Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER).deposit(amount);
    }

    @Override
    public void withdraw(Player player, int amount) {
        if (amount <= 0) return;
        Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER).deduct(amount);
    }
}
