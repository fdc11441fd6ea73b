/*
 * Gives an online waystone owner the experience points named by the traveller's warp requirement.
 * It returns true even when the owner is offline and nothing is paid.
 */
package com.selneren.costlywaystones.impl.tolls;

import java.util.UUID;

import net.blay09.mods.waystones.requirement.ExperiencePointsRequirement;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class ExpPointsTollHandler implements RequirementTollHandler<ExperiencePointsRequirement> {
    @Override
    public boolean forward(ExperiencePointsRequirement req, UUID teleporterId, UUID ownerId) {
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(ownerId);

        if (player != null) {
            player.giveExperiencePoints(req.getPoints());
        }

        return true;
    }
}
