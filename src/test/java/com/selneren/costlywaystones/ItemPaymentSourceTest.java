/*
 * Checks the item payment source, which pays with coin items: a test tag holds four items, three
 * of which carry values 1, 10 and 100 in the item values data map, while PEBBLE is tagged but has
 * no value. Tests check the value a player holds, withdrawing with change and splitting a deposit
 * into coins. The tag and values are bound once before all tests, and every test uses new players.
 */
package com.selneren.costlywaystones;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selneren.costlywaystones.common.DataMaps;
import com.selneren.costlywaystones.sources.ItemPaymentSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemPaymentSourceTest {
    private static final Item ONE = new Item("test:one");
    private static final Item TEN = new Item("test:ten");
    private static final Item HUNDRED = new Item("test:hundred");
    private static final Item PEBBLE = new Item("test:pebble");
    private static final TagKey<Item> COINS = new TagKey<>(ResourceLocation.fromNamespaceAndPath("test", "coins"));

    @BeforeAll
    static void bindCoinTagAndValues() {
        Map<Item, Integer> values = Map.of(ONE, 1, TEN, 10, HUNDRED, 100);
        List<Holder<Item>> coins = List.of(new Holder<>(ONE), new Holder<>(TEN), new Holder<>(HUNDRED), new Holder<>(PEBBLE));
        // Only ONE, TEN and HUNDRED get a value bound, so PEBBLE shows that a tagged item without
        // a value is ignored.
        coins.stream().filter(coin -> values.containsKey(coin.value())).forEach(coin -> coin.bindData(DataMaps.ITEM_VALUES, values.get(coin.value())));
        BuiltInRegistries.ITEM.bindTags(Map.of(COINS, coins));
    }

    /**
     * Builds a fresh player outside any server, so holdings never leak between tests.
     */
    private static ServerPlayer holding(ItemStack... stacks) {
        ServerPlayer player = new ServerPlayer(new Level(false), UUID.randomUUID(), new Vec3(0, 64, 0));
        for (ItemStack stack : stacks) {
            player.getInventory().add(stack);
        }
        return player;
    }

    /**
     * Adds up counts per item across every slot, so results compare as totals regardless of how
     * stacks are split; empty slots are skipped by identity with ItemStack.EMPTY.
     */
    private static Map<Item, Integer> held(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        Map<Item, Integer> counts = new HashMap<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i) != ItemStack.EMPTY) {
                counts.merge(inventory.getItem(i).getItem(), inventory.getItem(i).getCount(), Integer::sum);
            }
        }
        return counts;
    }

    @Test
    void valueHeldComesFromTaggedItemsWithValuesAndAnEmptyTagPaysNothing() {
        ServerPlayer player = holding(new ItemStack(TEN, 3), new ItemStack(ONE, 2), new ItemStack(PEBBLE, 5));
        // 3 tens and 2 ones hold 32, and the 5 pebbles add nothing.
        assertEquals(32, new ItemPaymentSource(COINS).getCurrent(player));

        // An empty tag counts 0 and withdrawing 10 through it takes nothing, leaving every stack
        // as it was.
        ItemPaymentSource noCoins = new ItemPaymentSource(new TagKey<>(ResourceLocation.fromNamespaceAndPath("test", "none")));
        assertEquals(0, noCoins.getCurrent(player));
        noCoins.withdraw(player, 10);
        assertEquals(Map.of(TEN, 3, ONE, 2, PEBBLE, 5), held(player));
    }

    @Test
    void payingTakesWholeCoinsFirstThenRoundsUpAndGivesChange() {
        ItemPaymentSource coins = new ItemPaymentSource(COINS);
        ServerPlayer exact = holding(new ItemStack(TEN, 3), new ItemStack(ONE, 2));
        // 12 is paid exactly with one ten and two ones, leaving 2 tens.
        coins.withdraw(exact, 12);
        assertEquals(Map.of(TEN, 2), held(exact));

        ServerPlayer onlyTens = holding(new ItemStack(TEN, 3));
        // Only tens can't make 25 exactly, so all three (30) are taken and the 5 over comes back
        // as 5 ones.
        coins.withdraw(onlyTens, 25);
        assertEquals(Map.of(ONE, 5), held(onlyTens));

        ServerPlayer tensAndOnes = holding(new ItemStack(TEN, 3), new ItemStack(ONE, 2));
        // Whole coins pay 2 tens and 2 ones (22); the remaining 3 takes the last ten, and the 7
        // over comes back as ones.
        coins.withdraw(tensAndOnes, 25);
        assertEquals(Map.of(ONE, 7), held(tensAndOnes));
    }

    @Test
    void depositIsSplitIntoCoins() {
        ServerPlayer player = holding();
        // 254 is split from the largest value down: 2 hundreds, 5 tens and 4 ones.
        new ItemPaymentSource(COINS).deposit(player, 254);
        assertEquals(Map.of(HUNDRED, 2, TEN, 5, ONE, 4), held(player));
    }
}
