// Stand-in for Waystones' experience point cost: charges the player's points.
package net.blay09.mods.waystones.requirement;

import java.util.List;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ExperiencePointsRequirement implements WarpRequirement {
    private final int points;

    public ExperiencePointsRequirement(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public boolean canAfford(Player player) {
        return player.totalExperience >= points;
    }

    @Override
    public void consume(Player player) {
        player.giveExperiencePoints(-points);
    }

    @Override
    public void rollback(Player player) {
        player.giveExperiencePoints(points);
    }

    @Override
    public void appendHoverText(Player player, List<Component> list) {
        list.add(Component.literal(points + " experience points"));
    }
}
