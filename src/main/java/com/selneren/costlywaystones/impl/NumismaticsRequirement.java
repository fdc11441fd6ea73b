/*
 * Charges a warp cost against a player's personal account in the Numismatics bank. canAfford
 * compares the account balance with the cost, consume deducts it, and rollback deposits the same
 * amount back. appendHoverText adds the formatted cost line built by the renderer. On the client,
 * affordability is checked against CostlyNetworking.CLIENT_ACCOUNT rather than the bank.
 */
package com.selneren.costlywaystones.impl;

import com.selneren.costlywaystones.packets.CostlyNetworking;
import com.selneren.costlywaystones.rendering.NumismaticRequirementRenderer;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import java.util.List;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class NumismaticsRequirement  implements WarpRequirement {

    /**
     * The cost is one value used for deducting, refunding and display. Changing it between consume
     * and rollback would make the refund differ from the charge.
     */
    private int cost;

    public NumismaticsRequirement(int cost) {
        this.cost = cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCost() {
        return cost;
    }

    @Override
    public boolean canAfford(Player player) {
        if (player.level().isClientSide) {
            // A balance equal to the cost counts as affordable. For example, balance 50 with cost
            // 50 gives true, and cost 51 gives false.
            return CostlyNetworking.CLIENT_ACCOUNT.getBalance() >= cost;
        }
        else {
            // The server side looks up the player's account by UUID as a PLAYER-type account, the
            // same lookup consume and rollback use.
            BankAccount account = Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER);
            return account.getBalance() >= cost;
        }
    }

    @Override
    public void consume(Player player) {
        BankAccount account = Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER);
        account.deduct(cost);
    }

    @Override
    public void rollback(Player player) {
        BankAccount account = Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER);
        // Undoes consume by depositing exactly the amount that consume deducted.
        account.deposit(cost);
    }

    @Override
    public void appendHoverText(Player player, List<Component> list) {
        list.add(NumismaticRequirementRenderer.getComponent(this));
    }
}
