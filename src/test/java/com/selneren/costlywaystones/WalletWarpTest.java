/*
 * Runs the mod loaded with Numismatic Overhaul instead of Create Numismatics, charging the
 * player's wallet value held by CurrencyHolder. Tests check that only the wallet currency is
 * registered, that a warp charges and refunds the wallet, and that a cost spread over two sources
 * drains the earlier one first.
 */
package com.selneren.costlywaystones;

import static com.selneren.costlywaystones.BankWarpTest.assertCurrencyRegistered;
import static com.selneren.costlywaystones.BankWarpTest.hoverText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selneren.costlywaystones.impl.requirements.CostlyRequirement;
import com.selneren.costlywaystones.impl.requirements.RequirementSuppliers;
import com.selneren.costlywaystones.sources.CreateNumismaticBankSource;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import example.WarpExample;

import java.util.List;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tallestred.numismaticoverhaul.cap.CurrencyHolder;

class WalletWarpTest {
    @BeforeAll
    static void loadWithNumismaticOverhaul() throws Exception {
        WarpExample.loadMod("numismaticoverhaul");
        ServerLifecycleHooks.handleServerAboutToStart(new MinecraftServer());
    }

    /**
     * Joins a player at the same spot as the bank tests and sets their wallet to the given value.
     */
    private static ServerPlayer joinWithWallet(long value) {
        ServerPlayer player = WarpExample.join(new Vec3(0.5, 64, 2.5));
        CurrencyHolder.setValue(player, value);
        return player;
    }

    @Test
    void startRegistersOnlyTheWalletCurrency() {
        // The mirror of the bank test's check: the wallet type and modifier are present and the
        // bank ones absent.
        assertCurrencyRegistered(true, "currency_numismatic_overhaul", "apply_distance_numismatic_cost");
        assertCurrencyRegistered(false, "currency", "apply_distance_currency_cost");
    }

    @Test
    void walletWarpChargesAndRefundsTheWallet() {
        ServerPlayer traveller = joinWithWallet(100);
        // From (0,64,0) to (3,64,4) is 5 blocks, so at 1.0 per block the warp costs 5: consume
        // leaves 95 and rollback restores 100.
        CostlyRequirement requirement = WarpExample.price(new WaystoneTeleportContext(traveller, new Waystone(new BlockPos(0, 64, 0), null), new Waystone(new BlockPos(3, 64, 4), null)));

        assertTrue(requirement.canAfford(traveller));
        assertEquals(List.of("Costs 5 from your wallet"), hoverText(requirement, traveller));
        requirement.consume(traveller);
        assertEquals(95, CurrencyHolder.getValue(traveller));
        requirement.rollback(traveller);
        assertEquals(100, CurrencyHolder.getValue(traveller));
    }

    @Test
    void costIsTakenFromEarlierSourcesFirst() {
        // Wallet 4 and bank 20, with the wallet as the first source: a cost of 10 empties the
        // wallet to 0 and takes the remaining 6 from the bank, leaving 14.
        ServerPlayer traveller = joinWithWallet(4);
        BankAccount bank = Numismatics.BANK.getOrCreateAccount(traveller.getUUID(), BankAccount.Type.PLAYER);
        bank.deposit(20);
        CostlyRequirement requirement = RequirementSuppliers.NUMISMATIC_OVERHAUL_SUPPLIER.get().withPaymentSource(new CreateNumismaticBankSource());
        requirement.setCost(10);

        requirement.consume(traveller);
        assertEquals(0, CurrencyHolder.getValue(traveller));
        assertEquals(14, bank.getBalance());
    }
}
