/*
 * Generic Waystones requirement type that pairs a fixed id with a supplier. Each createInstance
 * call returns whatever the supplier builds, which for the suppliers in this mod is a new
 * requirement.
 */
package com.selneren.costlywaystones.impl.requirements;

import java.util.function.Supplier;

import net.blay09.mods.waystones.api.requirement.RequirementType;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.resources.ResourceLocation;

public class CostlyRequirementType<T extends WarpRequirement> implements RequirementType<T> {
    private ResourceLocation id;
    private Supplier<T> supplier;

    public CostlyRequirementType(ResourceLocation id, Supplier<T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    public T createInstance() {
        return supplier.get();
    }
}
