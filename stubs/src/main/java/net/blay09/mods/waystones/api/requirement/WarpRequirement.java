// Stand-in for Waystones' WarpRequirement: what a warp costs.
package net.blay09.mods.waystones.api.requirement;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface WarpRequirement {
    boolean canAfford(Player player);

    void consume(Player player);

    void rollback(Player player);

    void appendHoverText(Player player, List<Component> list);
}
