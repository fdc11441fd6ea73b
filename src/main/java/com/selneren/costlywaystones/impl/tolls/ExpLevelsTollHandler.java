/*
 * Gives an online waystone owner the experience levels named by the traveller's warp requirement.
 * It returns true even when the owner is offline and nothing is paid.
 */
package com.selneren.costlywaystones.impl.tolls;

import java.util.UUID;

import net.blay09.mods.waystones.requirement.ExperienceLevelRequirement;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class ExpLevelsTollHandler implements RequirementTollHandler<ExperienceLevelRequirement> {
    @Override
    public boolean forward(ExperienceLevelRequirement req, UUID teleporterId, UUID ownerId) {
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(ownerId);

        if (player != null) {
            player.giveExperienceLevels(req.getLevels());
        }

        return true;
    }
}
