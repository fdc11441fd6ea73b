/*
 * Describes the requirement type for currency warp costs. It reports a fixed identifier in the
 * costlywaystones namespace and hands out fresh NumismaticsRequirement objects whose cost starts
 * at zero.
 */
package com.selneren.costlywaystones.impl;

import net.blay09.mods.waystones.api.requirement.RequirementType;
import net.minecraft.resources.ResourceLocation;

public class NumismaticRequirementType implements RequirementType<NumismaticsRequirement> {
    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("costlywaystones", "currency");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public NumismaticsRequirement createInstance() {
        // Starts at zero until setCost is called. The toll handler and the renderer both treat
        // zero or less as nothing to act on.
        return new NumismaticsRequirement(0);
    }
}
