// Stand-in for Minecraft's Inventory: 36 slots of stacks of at most 64.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAX_STACK = 64;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /**
     * Gives 36 here, the main slots only, unlike Minecraft's Inventory, which also counts armour
     * and offhand slots.
     */
    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = items[slot];
        int taken = Math.min(count, stack.getCount());
        if (taken == stack.getCount()) {
            items[slot] = ItemStack.EMPTY;
        } else {
            stack.setCount(stack.getCount() - taken);
        }
        return new ItemStack(stack.getItem(), taken);
    }

    /**
     * Merges into stacks of the same item, then fills empty slots; false when some is left over in
     * the given stack.
     */
    public boolean add(ItemStack stack) {
        for (boolean merging : new boolean[] {true, false}) {
            for (int i = 0; i < items.length && stack.getCount() > 0; i++) {
                if (merging ? items[i].getItem() == stack.getItem() : items[i] == ItemStack.EMPTY) {
                    if (!merging) {
                        items[i] = new ItemStack(stack.getItem(), 0);
                    }
                    // Every item stacks to 64 here, whatever its own limit, unlike Minecraft.
                    int moved = Math.min(MAX_STACK - items[i].getCount(), stack.getCount());
                    items[i].setCount(items[i].getCount() + moved);
                    stack.setCount(stack.getCount() - moved);
                }
            }
        }
        return stack.getCount() == 0;
    }
}
