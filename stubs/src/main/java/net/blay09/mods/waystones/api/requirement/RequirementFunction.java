// Stand-in for Waystones' RequirementFunction: a modifier that changes a requirement of one type.
package net.blay09.mods.waystones.api.requirement;

import net.minecraft.resources.ResourceLocation;

public interface RequirementFunction<T extends WarpRequirement, P> {
    ResourceLocation getId();

    ResourceLocation getRequirementType();

    Class<P> getParameterType();

    boolean isEnabled();

    T apply(T requirement, WarpRequirementsContext context, P parameter);
}
