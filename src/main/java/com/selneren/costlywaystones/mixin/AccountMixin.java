/*
 * Runs at the end of each markDirty call on a bank account and pushes the new balance to that
 * account's player on the server. The shadowed id is looked up as a player UUID. Client-side
 * accounts, and ids with no online player, send nothing.
 */
package com.selneren.costlywaystones.mixin;

import com.selneren.costlywaystones.packets.CostlyNetworking;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BankAccount.class)
public class AccountMixin {
    @Shadow
    public UUID id;

    @Shadow private boolean clientSide;

    @Inject(method = "markDirty", at = @At("TAIL"))
    private void onMarkedDirty(CallbackInfo ci) {
        if (clientSide) return;
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(id);
        // The account owner may be offline
        if (player == null) return;
        CostlyNetworking.syncPlayerAccount(player);
    }
}
