/*
 * Contract for paying a waystone owner the toll of one warp-requirement type.
 */
package com.selneren.costlywaystones.impl.tolls;

import java.util.UUID;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;

public interface RequirementTollHandler<T extends WarpRequirement> {
    boolean forward(T warpRequirement, UUID teleporterId, UUID ownerId);
}
