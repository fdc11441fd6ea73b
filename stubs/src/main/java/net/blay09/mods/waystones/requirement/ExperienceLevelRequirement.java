// Stand-in for Waystones' experience level cost: charges the player's levels.
package net.blay09.mods.waystones.requirement;

import java.util.List;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ExperienceLevelRequirement implements WarpRequirement {
    private final int levels;

    public ExperienceLevelRequirement(int levels) {
        this.levels = levels;
    }

    public int getLevels() {
        return levels;
    }

    @Override
    public boolean canAfford(Player player) {
        return player.experienceLevel >= levels;
    }

    @Override
    public void consume(Player player) {
        player.giveExperienceLevels(-levels);
    }

    @Override
    public void rollback(Player player) {
        player.giveExperienceLevels(levels);
    }

    @Override
    public void appendHoverText(Player player, List<Component> list) {
        list.add(Component.literal(levels + " levels"));
    }
}
