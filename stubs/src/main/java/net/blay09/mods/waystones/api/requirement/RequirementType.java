// Stand-in for Waystones' RequirementType: makes a requirement for a warp.
package net.blay09.mods.waystones.api.requirement;

import net.minecraft.resources.ResourceLocation;

public interface RequirementType<T extends WarpRequirement> {
    ResourceLocation getId();

    T createInstance();
}
