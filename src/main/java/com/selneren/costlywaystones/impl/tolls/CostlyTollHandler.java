/*
 * Pays the owner of a waystone the toll for a CostlyRequirement warp. The full cost goes into the
 * first of the requirement's payment sources that accepts tolls, and the owner gets a chat
 * message. Nothing is paid, and false is returned, when the owner is not on the current server's
 * player list.
 */
package com.selneren.costlywaystones.impl.tolls;

import com.selneren.costlywaystones.impl.requirements.CostlyRequirement;
import com.selneren.costlywaystones.sources.PaymentSource;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class CostlyTollHandler implements RequirementTollHandler<CostlyRequirement> {
    @Override
    public boolean forward(CostlyRequirement req, UUID teleporterId, UUID ownerId) {
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(ownerId);

        //We are somehow offline.
        if (player == null) return false;

        // Sources are tried in the order getPaymentSources yields them, and only one source
        // receives the cost. When no source accepts tolls, false is returned.
        for (PaymentSource src: req.getPaymentSources()) {
            if (src.acceptsTolls()) {

                //Give the money to waystone owner
                Component message = Component.literal(String.format("Someone used your Waystone, %d has been added to your %s.", req.getCost(), src.getName().getString()));
                src.depositWithNotification(player, req.getCost(), message);

                return true;
            }
        }

        return false;
    }
}
