// Stand-in for a Waystones waystone: where it stands and who owns it.
package net.blay09.mods.waystones.api;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class Waystone {
    private final BlockPos pos;
    @Nullable
    private final UUID ownerUid;

    public Waystone(BlockPos pos, @Nullable UUID ownerUid) {
        this.pos = pos;
        this.ownerUid = ownerUid;
    }

    public BlockPos getPos() {
        return pos;
    }

    @Nullable
    public UUID getOwnerUid() {
        return ownerUid;
    }

    public boolean isOwner(Player player) {
        return player.getUUID().equals(ownerUid);
    }
}
