// Stand-in for Waystones' WarpRequirementsContext: resolves a warp's variables with the registered resolvers.
package net.blay09.mods.waystones.api.requirement;

import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.minecraft.resources.ResourceLocation;

public class WarpRequirementsContext {
    private final WaystoneTeleportContext context;

    public WarpRequirementsContext(WaystoneTeleportContext context) {
        this.context = context;
    }

    public float getContextValue(ResourceLocation id) {
        return WaystonesAPI.VARIABLE_RESOLVERS.get(id).resolve(context);
    }
}
