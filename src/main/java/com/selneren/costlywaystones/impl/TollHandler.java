/*
 * Pays the owner of a target waystone when another player warps to it in toll mode. The handler
 * runs on the pre-teleport event. After a chain of early returns it deposits the requirement's
 * cost into the owner's PLAYER account. It then tells the owner by chat, reusing the renderer's
 * cost text.
 */
package com.selneren.costlywaystones.impl;

import com.selneren.costlywaystones.CostlyConfig;
import com.selneren.costlywaystones.rendering.NumismaticRequirementRenderer;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import java.util.UUID;

import net.blay09.mods.waystones.api.event.WaystoneTeleportEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class TollHandler {
    /**
     * When tollMode is on and the traveller can afford the warp, credits the target waystone's
     * owner with the warp cost. This only pays the owner; the traveller is charged by the
     * requirement itself.
     */
    public static void onPreTeleport(WaystoneTeleportEvent.Pre event) {
        // With toll mode off, the handler returns before touching the event.
        if (!CostlyConfig.CONFIG.tollMode.get()) return;
        // Skips the client side, so the deposit happens only on the server.
        if (event.getContext().getEntity().level().isClientSide) return;
        if (event.getContext().getEntity() instanceof ServerPlayer serverPlayer) {
            // A player warping to their own waystone does not pay themselves.
            if (event.getContext().getTargetWaystone().isOwner(serverPlayer)) return;
            // Acts only when the event's requirement object is itself a NumismaticsRequirement;
            // any other requirement type is ignored.
            if (event.getRequirements() instanceof NumismaticsRequirement costlyReq) {
                int cost = costlyReq.getCost();

                if (cost <= 0) return;
                // Checks affordability first, so the owner is not credited for a warp the
                // traveller cannot cover.
                if (!costlyReq.canAfford(serverPlayer)) return;

                UUID owningPlayerId = event.getContext().getTargetWaystone().getOwnerUid();
                // A waystone with no owner UID has nobody to pay.
                if (owningPlayerId == null) return;
                ServerPlayer owningPlayer = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(owningPlayerId);
                // The owner must be online. An offline owner gets no deposit at all, not just no
                // message.
                if (owningPlayer == null) return;
                BankAccount account = Numismatics.BANK.getOrCreateAccount(owningPlayerId, BankAccount.Type.PLAYER);
                account.deposit(cost);
                // Uses the same formatted text as the tooltip, so the chat amount matches what the
                // traveller saw.
                String amount = NumismaticRequirementRenderer.getComponent(costlyReq).getString();

                Component message =Component.literal(String.format("Someone used your Waystone, %s has been added to your account.",amount));
                owningPlayer.sendSystemMessage(message);

            }
        }
    }
}
