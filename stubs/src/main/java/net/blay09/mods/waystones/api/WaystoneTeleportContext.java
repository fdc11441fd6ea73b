// Stand-in for Waystones' teleport context: who warps, from which waystone and to which.
package net.blay09.mods.waystones.api;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class WaystoneTeleportContext {
    private final Entity entity;
    @Nullable
    private final Waystone fromWaystone;
    private final Waystone targetWaystone;

    public WaystoneTeleportContext(Entity entity, @Nullable Waystone fromWaystone, Waystone targetWaystone) {
        this.entity = entity;
        this.fromWaystone = fromWaystone;
        this.targetWaystone = targetWaystone;
    }

    public Entity getEntity() {
        return entity;
    }

    public Optional<Waystone> getFromWaystone() {
        return Optional.ofNullable(fromWaystone);
    }

    public Waystone getTargetWaystone() {
        return targetWaystone;
    }
}
