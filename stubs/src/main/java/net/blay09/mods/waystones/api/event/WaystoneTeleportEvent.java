// Stand-in for Waystones' teleport events: Pre is posted on the game bus before the warp's requirement is consumed, and a listener may cancel the warp.
package net.blay09.mods.waystones.api.event;

import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class WaystoneTeleportEvent extends Event {
    public static class Pre extends WaystoneTeleportEvent implements ICancellableEvent {
        private final WaystoneTeleportContext context;
        private final WarpRequirement requirements;

        public Pre(WaystoneTeleportContext context, WarpRequirement requirements) {
            this.context = context;
            this.requirements = requirements;
        }

        public WaystoneTeleportContext getContext() {
            return context;
        }

        public WarpRequirement getRequirements() {
            return requirements;
        }
    }
}
