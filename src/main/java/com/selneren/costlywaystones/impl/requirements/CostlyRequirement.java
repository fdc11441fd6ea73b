/*
 * A warp cost paid in currency drawn from an ordered list of payment sources. getNecessarySources
 * plans how much to take from each source, and canAfford, consume and appendHoverText each rebuild
 * that plan from current balances. consume records what it withdrew so that rollback can deposit
 * those amounts back.
 */
package com.selneren.costlywaystones.impl.requirements;

import com.selneren.costlywaystones.CostlyWaystones;
import com.selneren.costlywaystones.sources.PaymentSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class CostlyRequirement implements WarpRequirement {
    protected int cost;
    private final ArrayList<PaymentSource> paymentSources = new ArrayList<>();
    /**
     * Amounts withdrawn per source by consume. A rollback empties it, so a second rollback only
     * logs a warning.
     */
    private HashMap<PaymentSource, Integer> rollbackMap = new HashMap<>();

    public CostlyRequirement withPaymentSource(PaymentSource paymentSource) {
        paymentSources.add(paymentSource);
        return this;
    }

    public List<PaymentSource> getPaymentSources() {
        return paymentSources;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public boolean canAfford(Player player) {
        // A cost of zero or less always counts as affordable, because the planned sum is never
        // negative.
        return getNecessarySources(player).values().stream().mapToInt(i -> i).sum() >= cost;
    }

    /**
     * Withdraws only the planned amounts, which add up to less than cost when balances fall short.
     */
    public void consume(Player player) {
        getNecessarySources(player).forEach((key, value) -> {
            key.withdraw(player, value);
            rollbackMap.put(key, value);
        });
    }

    public void rollback(Player player) {
        if (rollbackMap.isEmpty()) {
            CostlyWaystones.LOGGER.warn("Tried to rollback transaction with no map, this is likely a bug in the mod.");
        } else {
            rollbackMap.forEach((key, value) -> key.deposit(player, value));
            rollbackMap.clear();
        }
    }

    public void appendHoverText(Player player, List<Component> list) {
        if (canAfford(player)) {
            getNecessarySources(player).forEach((key, value) -> {
                list.add(Component.literal(String.format(Component.translatable("gui.costlywaystones.source").getString(), value, key.getName().getString())));
            });
        } else {
            list.add(Component.translatable("gui.costlywaystones.cantafford"));
        }
    }

    /**
     * Fills greedily in list order. With cost 10 and sources holding 6 and 8, it takes 6 and then
     * 4, and a source that would give 0 is left out of the map.
     */
    public HashMap<PaymentSource, Integer> getNecessarySources(Player player) {
        int remaining = cost;
        HashMap<PaymentSource, Integer> necessarySources = new HashMap<>();

        for (PaymentSource src : paymentSources) {
            if (remaining <= 0) {
                break;
            }
            int taking = Math.min(remaining, src.getCurrent(player));
            remaining -= taking;
            if (taking > 0) {
                necessarySources.put(src, taking);
            }
        }
        return necessarySources;
    }
}
