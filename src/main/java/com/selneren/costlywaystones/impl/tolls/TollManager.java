/*
 * Holds toll handlers keyed by requirement class. On a server-side waystone teleport by a player,
 * it passes the warp's requirement to the matching handler so that the target waystone's owner is
 * paid. Handlers must be registered before teleports happen. Lookup uses the requirement's exact
 * runtime class, so a subclass of a registered class finds no handler. No toll is taken when toll
 * mode is off, when the traveller owns the target waystone, or when the traveller cannot afford
 * the requirement.
 */
package com.selneren.costlywaystones.impl.tolls;

import com.selneren.costlywaystones.CostlyConfig;
import com.selneren.costlywaystones.CostlyWaystones;

import java.util.HashMap;
import java.util.UUID;

import net.blay09.mods.waystones.api.event.WaystoneTeleportEvent;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;

public class TollManager {

    /**
     * Each value's type argument matches its key. registerHandler's signature enforces this, and
     * dispatch relies on it for its unchecked cast.
     */
    private final HashMap<Class<? extends WarpRequirement>, RequirementTollHandler<?>> tollHandlers = new HashMap<>();

    /**
     * Registering a second handler for the same class replaces the first.
     */
    public <T extends WarpRequirement> void  registerHandler(Class<T> clazz, RequirementTollHandler<T> handler) {
        this.tollHandlers.put(clazz, handler);
    }

    // Runs last, so a warp that another listener cancels pays no toll.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    private void onPreTeleport(WaystoneTeleportEvent.Pre event) {
        if (!CostlyConfig.CONFIG.tollMode.get()) {
            return;
        }

        if (event.getContext().getEntity().level().isClientSide) {
            return;
        }

        // Only players are subject to tolls
        if (!(event.getContext().getEntity() instanceof Player teleportingPlayer)) {
            return;
        }

        if (!tollHandlers.containsKey(event.getRequirements().getClass())) {
            return;
        }

        UUID owner = event.getContext().getTargetWaystone().getOwnerUid();
        if (teleportingPlayer.getUUID().equals(owner)) {
            CostlyWaystones.LOGGER.debug("Owner used waystone, skipping toll.");
            return;
        }

        // The owner is paid only for a warp the traveller can pay for.
        if (!event.getRequirements().canAfford(teleportingPlayer)) {
            return;
        }

        dispatch(event.getRequirements(), teleportingPlayer.getUUID(), owner);
    }
    /**
     * The boolean from forward is returned here, but onPreTeleport discards it.
     */
    private <T extends  WarpRequirement> boolean dispatch(T requirement, UUID teleporterId, UUID ownerId) {
        var handler = (RequirementTollHandler<T>) tollHandlers.get(requirement.getClass());
        if (handler != null) {
            return handler.forward(requirement, teleporterId, ownerId);
        }
        return false;
    }
}
