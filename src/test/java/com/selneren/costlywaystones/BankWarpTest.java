/*
 * Runs the mod as loaded beside Create Numismatics, through the WarpExample host, and checks
 * config registration and clamping, distance pricing, the owner condition, charging and refunding
 * a bank account, tolls paid to a waystone's owner, syncing balances to the client, the menu
 * widget and data map registration. The mod is loaded and a server started once for the whole
 * class, so all tests share one config, one static bank and one event bus. Tests that change a
 * config value restore it in a finally block, so later tests price at the defaults. Each test
 * joins new players with random UUIDs, so their bank accounts start empty.
 */
package com.selneren.costlywaystones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selneren.costlywaystones.impl.NumismaticsRequirement;
import com.selneren.costlywaystones.impl.TollHandler;
import com.selneren.costlywaystones.impl.requirements.CostlyRequirement;
import com.selneren.costlywaystones.impl.requirements.RequirementSuppliers;
import com.selneren.costlywaystones.packets.CostlyNetworking;
import com.selneren.costlywaystones.rendering.CurrencyItemRequirementRenderer;
import com.selneren.costlywaystones.sources.CreateNumismaticBankSource;
import com.selneren.costlywaystones.sources.NumismaticOverhaulWalletSource;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import example.WarpExample;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.event.WaystoneTeleportEvent;
import net.blay09.mods.waystones.api.requirement.ConditionResolver;
import net.blay09.mods.waystones.api.requirement.VariableResolver;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.blay09.mods.waystones.client.requirement.RequirementClientRegistry;
import net.blay09.mods.waystones.requirement.ExperienceLevelRequirement;
import net.blay09.mods.waystones.requirement.ExperiencePointsRequirement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tallestred.numismaticoverhaul.init.DataAttachmentInit;

class BankWarpTest {
    /**
     * Ownerless source waystone at the origin; every priced warp here starts from it unless the
     * context passes a null source.
     */
    private static final Waystone SOURCE = new Waystone(new BlockPos(0, 64, 0), null);
    /**
     * From (0,64,0) to (3,64,4) the distance is sqrt(9 + 16) = 5, so at the default 1.0 per block
     * a warp here costs 5.
     */
    private static final BlockPos FIVE_BLOCKS_AWAY = new BlockPos(3, 64, 4);
    /**
     * Kept so tests can reach the server config, the config screen extension and the mod event
     * bus.
     */
    private static ModContainer container;

    @BeforeAll
    static void loadWithCreateNumismatics() throws Exception {
        // The server must be started after loading, because join() adds each player to the current
        // server's player list.
        container = WarpExample.loadMod("numismatics");
        ServerLifecycleHooks.handleServerAboutToStart(new MinecraftServer());
    }

    static ResourceLocation id(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    /**
     * Gathers the requirement's hover lines as plain strings so they can be compared with List.of;
     * WalletWarpTest reuses it.
     */
    static List<String> hoverText(WarpRequirement requirement, Player player) {
        List<Component> lines = new ArrayList<>();
        requirement.appendHoverText(player, lines);
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * The shared bank makes the account on first request with a balance of 0, so each fresh player
     * starts with nothing.
     */
    private static BankAccount bank(Player player) {
        return Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER);
    }

    private static ServerPlayer join() {
        return WarpExample.join(new Vec3(0.5, 64, 2.5));
    }

    @Test
    void startRegistersServerConfigAndOnlyTheLoadedCurrency() {
        // The cost per block is expected to default to 1.0 and be clamped to 0..1000: setting 5000
        // reads back 1000 and setting -1 reads back 0.
        Map<String, ModConfigSpec.ConfigValue<?>> values = container.getConfig(ModConfig.Type.SERVER).getValues();
        var costPerBlock = (ModConfigSpec.DoubleValue) values.get("currency.cost_per_block");
        assertEquals(1.0, costPerBlock.get());
        costPerBlock.set(5000.0);
        assertEquals(1000.0, costPerBlock.get());
        costPerBlock.set(-1.0);
        assertEquals(0.0, costPerBlock.get());
        // Restores the default before the other assertions, since later tests expect a 5-block
        // warp to cost 5.
        costPerBlock.set(1.0);
        assertEquals(true, values.get("currency.toll_mode").get());
        assertEquals(true, values.get("currency.toll_free_for_owner").get());

        // With only Create Numismatics loaded, the bank currency's type and modifier are
        // registered and the Numismatic Overhaul ones are absent.
        assertCurrencyRegistered(true, "currency", "apply_distance_currency_cost");
        assertCurrencyRegistered(false, "currency_numismatic_overhaul", "apply_distance_numismatic_cost");
    }

    /**
     * Checks a requirement type under the costlywaystones namespace and a modifier under the
     * waystones namespace together, expecting both present or both absent.
     */
    static void assertCurrencyRegistered(boolean registered, String type, String modifier) {
        assertEquals(registered, WaystonesAPI.REQUIREMENT_TYPES.containsKey(id("costlywaystones", type)));
        assertEquals(registered, WaystonesAPI.REQUIREMENT_MODIFIERS.containsKey(id("waystones", modifier)));
    }

    @Test
    void priceMeasuresFromTheSourceWaystoneOrTheEntityAndRoundsDown() {
        // The traveller stands 12 blocks from the target along z, so a null source makes the
        // distance fall back to the entity's position: 5 with the source waystone, 12 without.
        VariableResolver distance = WaystonesAPI.VARIABLE_RESOLVERS.get(id("waystones", "waystone_to_waystone_distance"));
        ServerPlayer traveller = WarpExample.join(new Vec3(3.5, 64.5, -7.5));
        Waystone target = new Waystone(FIVE_BLOCKS_AWAY, null);
        assertEquals(5f, distance.resolve(new WaystoneTeleportContext(traveller, SOURCE, target)));
        assertEquals(12f, distance.resolve(new WaystoneTeleportContext(traveller, null, target)));

        // At 1.5 per block the 5-block warp costs 7.5, which is expected to round down to 7; the
        // finally block puts 1.0 back for the other tests.
        CostlyConfig.CONFIG.costPerBlock.set(1.5);
        try {
            assertEquals(7, WarpExample.price(new WaystoneTeleportContext(traveller, SOURCE, target)).getCost());
        } finally {
            CostlyConfig.CONFIG.costPerBlock.set(1.0);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void targetIsNotOwnerMatchesEveryoneButTheOwningPlayer() {
        // The registry holds resolvers of unknown parameter type, so the cast fixes the parameter
        // as a String and an empty one is passed.
        var condition = (ConditionResolver<String>) WaystonesAPI.CONDITIONS.get(id("waystones", "target_is_not_owner"));
        ServerPlayer owner = join();
        Waystone target = new Waystone(FIVE_BLOCKS_AWAY, owner.getUUID());
        // The owner warping to their own waystone does not match, so no charge applies; any other
        // player does match.
        assertFalse(condition.matches(new WaystoneTeleportContext(owner, SOURCE, target), ""));
        assertTrue(condition.matches(new WaystoneTeleportContext(join(), SOURCE, target), ""));
        // A non-player entity carrying the owner's UUID still matches, so only the owning player
        // is exempt, not every entity with that id.
        Entity ownersPet = new Entity(new Level(false), owner.getUUID(), owner.position());
        assertTrue(condition.matches(new WaystoneTeleportContext(ownersPet, SOURCE, target), ""));
    }

    @Test
    void bankWarpChargesAndRefundsTheAccountOnce() {
        ServerPlayer traveller = join();
        // With 100 deposited and a cost of 5, consume leaves 95 and rollback restores 100; the
        // second rollback must leave 100, so one consume is refunded at most once.
        bank(traveller).deposit(100);
        CostlyRequirement requirement = WarpExample.price(new WaystoneTeleportContext(traveller, SOURCE, new Waystone(FIVE_BLOCKS_AWAY, null)));

        assertTrue(requirement.canAfford(traveller));
        assertEquals(List.of("Costs 5 from your bank account"), hoverText(requirement, traveller));
        requirement.consume(traveller);
        assertEquals(95, bank(traveller).getBalance());
        requirement.rollback(traveller);
        assertEquals(100, bank(traveller).getBalance());
        requirement.rollback(traveller);
        assertEquals(100, bank(traveller).getBalance());

        // Raising the cost to 101, one more than the balance, flips both canAfford and the hover
        // text.
        requirement.setCost(101);
        assertFalse(requirement.canAfford(traveller));
        assertEquals(List.of("You can't afford this warp"), hoverText(requirement, traveller));
    }

    @Test
    void tollsGoToTheOwnerUnlessTollModeIsOffTheOwnerWarpsOrTheTravellerDoesNotPay() {
        ServerPlayer owner = join();
        ServerPlayer traveller = join();
        // The traveller's 5 exactly covers the 5-block cost, and the experience given matches the
        // two experience requirements posted below.
        bank(traveller).deposit(5);
        traveller.giveExperienceLevels(3);
        traveller.giveExperiencePoints(20);
        WaystoneTeleportContext warp = new WaystoneTeleportContext(traveller, SOURCE, new Waystone(FIVE_BLOCKS_AWAY, owner.getUUID()));
        CostlyRequirement requirement = WarpExample.price(warp);

        // Each Pre event on the shared bus should pay the owner: 5 into their bank, a chat
        // message, and the same 3 levels and 20 experience points the traveller was charged.
        NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(warp, requirement));
        NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(warp, new ExperienceLevelRequirement(3)));
        NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(warp, new ExperiencePointsRequirement(20)));
        assertEquals(5, bank(owner).getBalance());
        assertEquals(List.of("Someone used your Waystone, 5 has been added to your bank account."), owner.receivedMessages.stream().map(Component::getString).toList());
        assertEquals(3, owner.experienceLevel);
        assertEquals(20, owner.totalExperience);

        // None of the next four warps may toll: the owner warping to their own waystone, a warp
        // with toll mode off, a fresh traveller with an empty bank, and a warp another listener
        // cancels; the owner's balance stays at 5 after all of them.
        NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(new WaystoneTeleportContext(owner, SOURCE, warp.getTargetWaystone()), requirement));
        // Toll mode is switched back on in finally so the later warps in this test and other tests
        // see the default.
        CostlyConfig.CONFIG.tollMode.set(false);
        try {
            NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(warp, requirement));
        } finally {
            CostlyConfig.CONFIG.tollMode.set(true);
        }
        WaystoneTeleportContext poorWarp = new WaystoneTeleportContext(join(), SOURCE, warp.getTargetWaystone());
        NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(poorWarp, requirement));
        WaystoneTeleportContext cancelledWarp = new WaystoneTeleportContext(traveller, SOURCE, warp.getTargetWaystone());
        // The listener stays on the shared bus after this test, so it cancels only this exact
        // context, checked by identity, and keeps any cancel set before it.
        NeoForge.EVENT_BUS.addListener((WaystoneTeleportEvent.Pre event) -> event.setCanceled(event.isCanceled() || event.getContext() == cancelledWarp));
        NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(cancelledWarp, requirement));
        assertEquals(5, bank(owner).getBalance());

        // Calling the handler directly with a NumismaticsRequirement shows that type tolls too:
        // the empty-handed traveller pays the owner nothing, while the funded traveller lifts the
        // owner from 5 to 10.
        TollHandler.onPreTeleport(new WaystoneTeleportEvent.Pre(poorWarp, new NumismaticsRequirement(5)));
        assertEquals(5, bank(owner).getBalance());
        TollHandler.onPreTeleport(new WaystoneTeleportEvent.Pre(warp, new NumismaticsRequirement(5)));
        assertEquals(10, bank(owner).getBalance());
    }

    @Test
    void loginAndEveryBalanceChangeReachTheClientCopy() {
        // Logging in should make the client's account copy this player's account, and a later
        // deposit should reach that copy, so it reads 30.
        ServerPlayer player = join();
        assertEquals(player.getUUID(), CostlyNetworking.CLIENT_ACCOUNT.id);
        bank(player).deposit(30);
        assertEquals(30, CostlyNetworking.CLIENT_ACCOUNT.getBalance());

        // A player in a client-side level with the same UUID reads the client copy: a cost of 30
        // is affordable and 31 is not.
        Player client = new Player(new Level(true), player.getUUID(), player.position());
        CostlyRequirement requirement = RequirementSuppliers.CREATE_NUMISMATIC_SUPPLIER.get();
        requirement.setCost(30);
        assertTrue(requirement.canAfford(client));
        requirement.setCost(31);
        assertFalse(requirement.canAfford(client));
    }

    @Test
    void clientHasTheConfigScreenAndDrawsEachPayingSource() {
        // The container's config screen extension must build a NeoForge ConfigurationScreen.
        assertInstanceOf(ConfigurationScreen.class, container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));

        ServerPlayer player = join();
        // Bank holds 4 and wallet 20, with the bank as the first source; a cost of 10 splits as
        // all 4 from the bank and the remaining 6 from the wallet.
        bank(player).deposit(4);
        Player client = new Player(new Level(true), player.getUUID(), player.position());
        client.setData(DataAttachmentInit.VALUE, 20L);
        CostlyRequirement requirement = RequirementSuppliers.CREATE_NUMISMATIC_SUPPLIER.get().withPaymentSource(new NumismaticOverhaulWalletSource());
        requirement.setCost(10);
        var renderer = RequirementClientRegistry.getRenderer(requirement);
        assertInstanceOf(CurrencyItemRequirementRenderer.class, renderer);

        GuiGraphics away = new GuiGraphics();
        renderer.renderWidget(client, requirement, away, 0, 0, 0, 200, 20);
        // Item lines are cut before " at" so positions don't matter; the set expects one bank
        // terminal icon with 4 and one money bag with 6.
        Set<String> items = away.lines.stream().filter(l -> l.startsWith("item ")).map(l -> l.substring(0, l.indexOf(" at"))).collect(Collectors.toSet());
        assertEquals(Set.of("item 4 numismatics:bank_terminal", "item 6 numismaticoverhaul:money_bag"), items);
        // Exactly one "/" separates the two sources, and no tooltip is drawn for a mouse at 0,0.
        assertEquals(1, away.lines.stream().filter(l -> l.startsWith("text \"/\"")).count());
        assertFalse(away.lines.stream().anyMatch(l -> l.startsWith("tooltip")));

        GuiGraphics hovered = new GuiGraphics();
        // With the mouse at 180,25, exactly one tooltip is drawn, naming one source with its
        // share, 4 or 6, at the mouse position.
        renderer.renderWidget(client, requirement, hovered, 180, 25, 0, 200, 20);
        assertEquals(1, hovered.lines.stream().filter(l -> l.matches("tooltip \"Costs [46] from your (bank account|wallet)\" at 180,25")).count());

        GuiGraphics tooMuch = new GuiGraphics();
        // The bank holds 4, so an amount of 5 exceeds it and is expected in colour AA0000,
        // shadowed, at 195,29 in a 200 by 20 area.
        new CreateNumismaticBankSource().render(client, 5, tooMuch, 200, 20);
        assertTrue(tooMuch.lines.contains("text \"5\" at 195,29 colour AA0000 shadowed"));
    }

    @Test
    void itemValuesDataMapIsRegisteredOnItsEvent() {
        // Posting the event on the mod bus returns it with whatever was registered, which must be
        // item_values alone.
        RegisterDataMapTypesEvent event = container.getEventBus().post(new RegisterDataMapTypesEvent());
        assertEquals(List.of(id("costlywaystones", "item_values")), event.getRegistered().stream().map(DataMapType::id).toList());
    }
}
