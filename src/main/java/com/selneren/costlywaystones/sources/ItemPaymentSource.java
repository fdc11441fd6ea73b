/*
 * Treats the items of an item tag as currency. Each tagged item with a value in the ITEM_VALUES
 * data map is a denomination, and the player's inventory is the balance. getPaymentItems picks the
 * slots that pay a total, render shows those items, withdraw removes them and returns any
 * overpayment as change, and deposit turns a value into items through getNecessaryItems. The value
 * arithmetic relies on itemsByValue being ordered from highest to lowest value.
 */
package com.selneren.costlywaystones.sources;

import com.selneren.costlywaystones.CostlyWaystones;
import com.selneren.costlywaystones.common.DataMaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemPaymentSource extends PaymentSource {
    private HolderSet.Named<Item> items;
    /**
     * Result of getPaymentItems. Each tuple is an inventory slot index and a count to take from
     * that slot. required holds the first-pass picks and overage the second-pass picks. takenValue
     * is the total value claimed, which can be above or below the requested total.
     */
    public record ItemSourcePayload(List<Tuple<Integer, Integer>> required, List<Tuple<Integer, Integer>> overage, int takenValue) {

        public List<Tuple<Integer, Integer>> getAllSlots() {
            List<Tuple<Integer, Integer>> combined = new ArrayList<>(required.size() + overage.size());
            combined.addAll(required);
            combined.addAll(overage);
            return combined;
        }

        /**
         * Merges all picked slots into one stack per item type; for example, 2 from slot 0 and 3
         * from slot 5 of the same coin give one stack of 5. Items are read from the live
         * inventory, so the payload must be used before the inventory changes.
         */
        public List<ItemStack> getItemStacks(Player player) {
            var map = new HashMap<Item, ItemStack>();

            // Count up how many items we'd take from the player from the total.
            for (var tuple: this.getAllSlots()) {
                Item itemAtSlot = player.getInventory().getItem(tuple.getA()).getItem();
                ItemStack consumedStack = map.getOrDefault(itemAtSlot, new ItemStack(itemAtSlot, 0));
                consumedStack.setCount(consumedStack.getCount() + tuple.getB());
                map.put(itemAtSlot, consumedStack);
            }

            return new ArrayList<>(map.values());
        }
    }

    /**
     * Value of each denomination. Tagged items without a data-map value are absent here and count
     * as worth nothing.
     */
    private HashMap<Item, Integer> cachedValues = new HashMap<>();
    /**
     * The same entries sorted by value, highest first.
     */
    private LinkedHashMap<Item, Integer> itemsByValue = new LinkedHashMap<>();

    public ItemPaymentSource(TagKey<Item> currencyTag) {
        this.items = BuiltInRegistries.ITEM.getOrCreateTag(currencyTag);
        // An empty tag leaves both maps empty, so payment queries pick nothing and getCurrent
        // returns 0.
        if(items.size() == 0) {
            CostlyWaystones.LOGGER.warn("ItemPaymentSource using tag '{}' found no items.", currencyTag.location());
        } else {
            items.forEach(m->{
                Optional.ofNullable(m.getData(DataMaps.ITEM_VALUES)).ifPresent(v->{
                    cachedValues.put(m.value(), v);
                });
            });

            itemsByValue=cachedValues.entrySet()
                    .stream()
                    .sorted(Map.Entry.<Item, Integer>comparingByValue().reversed())
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
        }
    }

    @Override
    public Component getName() {
        return Component.translatable("gui.costlywaystones.source.inventory");
    }

    @Override
    public int render(Player player, int amount, GuiGraphics gfx, int x, int y) {
        if (!player.level().isClientSide) {
            return 0;
        }

        ItemSourcePayload requiredItemsPayload = getPaymentItems(player, amount);

        // Build the list of required items to take out of the inventory
        List<ItemStack> allRequiredItems = requiredItemsPayload.getItemStacks(player);

        // Stacks are drawn right to left, the first at x - 16 and each 16 pixels wide, which
        // matches the returned width.
        for (int i = 0; i < allRequiredItems.size(); i++) {
            ItemStack requiredStack = allRequiredItems.get(i);
            int widthOffset = 16 * (i + 1);

            // Render the individual items
            gfx.renderItem(requiredStack, x - widthOffset, y);
            gfx.renderItemDecorations(Minecraft.getInstance().font, requiredStack, x - widthOffset, y);
        }

        return 16 * allRequiredItems.size();
    }

    /**
     * Splits a value into items greedily, largest value first. With values 100, 10 and 1, a total
     * of 253 gives 2 of 100, 5 of 10 and 3 of 1. A remainder smaller than the lowest value
     * produces no item.
     */
    public List<ItemStack> getNecessaryItems(int total) {
        int remaining = total;

        List<ItemStack> requiredItems = new ArrayList<>();

        for (var entry: itemsByValue.entrySet()) {
            // Get the items required
            int required = remaining / entry.getValue();
            remaining -= (required * entry.getValue());

            if (required > 0) {
                requiredItems.add(new ItemStack(entry.getKey(), required));
            }
        }

        return requiredItems;
    }

    /**
     * Example with values 100, 10 and 1, a total of 105, and an inventory holding one 100 and
     * three 10s. The first pass takes the 100 and leaves 5, which no 10 can cover and no 1 is held
     * for. The second pass then takes one 10, leaving -5, so takenValue is 110.
     */
    public ItemSourcePayload getPaymentItems(Player player, int total) {
        List<Tuple<Integer, Integer>> requiredSlots = new ArrayList<>();
        List<Tuple<Integer, Integer>> overageSlots = new ArrayList<>();

        Inventory inventory = player.getInventory();

        int remainingValue = total;

        // First pass, looping over the map of values highest-lowest, we're going get the largest denominations first
        for (var entry: itemsByValue.entrySet()) {
            if (remainingValue <= 0) {
                break;
            }

            int requiredItems = remainingValue / entry.getValue();

            int claiming = 0;
            // Scanning stops once requiredItems are claimed; when requiredItems is 0 the
            // denomination is skipped.
            for (int i = 0; i < inventory.getContainerSize() && claiming < requiredItems; i += 1) {
                if (inventory.getItem(i).getItem() == entry.getKey()) {
                    int taking = Math.min(requiredItems - claiming, inventory.getItem(i).getCount());
                    claiming += taking;
                    requiredSlots.add(new Tuple<>(i, taking));
                }
            }

            remainingValue -= claiming * entry.getValue();
        }

        // We still don't have enough to cover (typically when the user has odd change amounts)
        if (remainingValue > 0) {
            // Flip the order here, we're going to find how many of the smallest denomination we need
            for (var entry: itemsByValue.entrySet().stream().toList().reversed()) {
                if (remainingValue <= 0) {
                    break;
                }

                // Rounded up so the picks cover what is left; for example, 5 remaining with a
                // value of 10 needs 1 item.
                int requiredItems = (int)Math.ceil((float)remainingValue / entry.getValue());

                // Get how many we can actually claim from what the first pass left, as well as where it came from.
                int claiming = 0;
                for (int i = 0; i < inventory.getContainerSize() && claiming < requiredItems; i += 1) {
                    if (inventory.getItem(i).getItem() == entry.getKey()) {
                        int slot = i;
                        // Subtracts what the first pass already claimed from this slot so that no
                        // item is taken twice.
                        int taking = Math.min(requiredItems - claiming, inventory.getItem(i).getCount() - requiredSlots.stream().filter(t -> t.getA() == slot).mapToInt(Tuple::getB).sum());
                        claiming += taking;
                        overageSlots.add(new Tuple<>(i, taking));
                    }
                }

                remainingValue -= claiming * entry.getValue();
            }
        }


        // remainingValue is negative after an overshoot and positive when the inventory could not
        // cover the total.
        return new ItemSourcePayload(requiredSlots, overageSlots, total - remainingValue);
    }


    @Override
    public int getCurrent(Player player) {
        Inventory inventory = player.getInventory();

        int heldValue = 0;

        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);

            // Empty slots and items without a value add nothing.
            if (stack != ItemStack.EMPTY) {
                heldValue += cachedValues.getOrDefault(stack.getItem(), 0) * stack.getCount();
            }
        }

        return heldValue;
    }

    @Override
    public void deposit(Player player, int amount) {
        // Serverside only
        if (player instanceof ServerPlayer serverPlayer) {

            // A stack that the inventory reports it cannot take is dropped at the player's
            // position.
            getNecessaryItems(amount).forEach((ItemStack item) -> {
                if (!serverPlayer.getInventory().add(item)) {
                    serverPlayer.spawnAtLocation(item);
                }
            });
        }
    }

    @Override
    public void withdraw(Player player, int amount) {
        // Serverside only
        if (player instanceof ServerPlayer serverPlayer) {
            ItemSourcePayload paymentPayload = getPaymentItems(serverPlayer, amount);

            List<Tuple<Integer, Integer>> allRequired = paymentPayload.getAllSlots();

            for (var pair: allRequired) {
                player.getInventory().removeItem(pair.getA(), pair.getB());
            }

            // Give back the money owed since we went over what we needed
            int owedValue = paymentPayload.takenValue - amount;
            if (owedValue > 0) {
                CostlyWaystones.LOGGER.debug("Player overpaid, giving back value {}", owedValue);
                this.deposit(serverPlayer, owedValue);
            }
        }
    }
}
