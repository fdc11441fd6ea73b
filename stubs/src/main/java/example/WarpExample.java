// Example host: plays NeoForge loading the mod and Waystones pricing and paying one warp, and prints what the mod works out.
package example;

import com.selneren.costlywaystones.CostlyWaystones;
import com.selneren.costlywaystones.CostlyWaystonesClient;
import com.selneren.costlywaystones.impl.requirements.CostlyRequirement;
import com.selneren.costlywaystones.sources.PaymentSource;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.event.WaystoneTeleportEvent;
import net.blay09.mods.waystones.api.requirement.ConditionResolver;
import net.blay09.mods.waystones.api.requirement.RequirementFunction;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.blay09.mods.waystones.api.requirement.WarpRequirementsContext;
import net.blay09.mods.waystones.client.requirement.RequirementClientRegistry;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.MixinHooks;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import tallestred.numismaticoverhaul.cap.CurrencyHolder;
import tallestred.numismaticoverhaul.init.DataAttachmentInit;

public class WarpExample {
    public static void main(String[] args) throws IOException, ClassNotFoundException {
        String currencyMod = arg(args, 0, "numismatics");
        if (!currencyMod.equals("numismatics") && !currencyMod.equals("numismaticoverhaul")) {
            throw new IllegalArgumentException("The currency mod is numismatics or numismaticoverhaul, not " + currencyMod);
        }
        double costPerBlock = Double.parseDouble(arg(args, 1, "1.5"));
        int money = Integer.parseInt(arg(args, 2, "100"));
        BlockPos target = new BlockPos(Integer.parseInt(arg(args, 3, "30")), Integer.parseInt(arg(args, 4, "64")), Integer.parseInt(arg(args, 5, "40")));

        ModContainer container = loadMod(currencyMod);
        var configured = (ModConfigSpec.DoubleValue) container.getConfig(ModConfig.Type.SERVER).getValues().get("currency.cost_per_block");
        configured.set(costPerBlock);
        System.out.printf("Loaded %s with %s, cost_per_block %s%n", CostlyWaystones.MODID, currencyMod, configured.get());

        ServerLifecycleHooks.handleServerAboutToStart(new MinecraftServer());
        ServerPlayer owner = join(new Vec3(target.x() + 2.5, target.y(), target.z() + 0.5));
        ServerPlayer traveller = join(new Vec3(1.5, 64, 0.5));
        if (currencyMod.equals("numismatics")) {
            Numismatics.BANK.getOrCreateAccount(traveller.getUUID(), BankAccount.Type.PLAYER).deposit(money);
        } else {
            CurrencyHolder.setValue(traveller, money);
        }

        WaystoneTeleportContext warp = new WaystoneTeleportContext(traveller, new Waystone(new BlockPos(0, 64, 0), null), new Waystone(target, owner.getUUID()));
        CostlyRequirement requirement = price(warp);
        System.out.printf("Warp from 0 64 0 to %d %d %d costs %d%n", target.x(), target.y(), target.z(), requirement.getCost());

        Player client = new Player(new Level(true), traveller.getUUID(), traveller.position());
        client.setData(DataAttachmentInit.VALUE, traveller.getData(DataAttachmentInit.VALUE));
        List<Component> hoverText = new ArrayList<>();
        requirement.appendHoverText(client, hoverText);
        hoverText.forEach(line -> System.out.println("Hover text: " + line.getString()));
        GuiGraphics gfx = new GuiGraphics();
        RequirementClientRegistry.getRenderer(requirement).renderWidget(client, requirement, gfx, 180, 25, 0, 200, 20);
        gfx.lines.forEach(line -> System.out.println("Menu draws: " + line));

        if (requirement.canAfford(traveller)) {
            NeoForge.EVENT_BUS.post(new WaystoneTeleportEvent.Pre(warp, requirement));
            requirement.consume(traveller);
            PaymentSource source = requirement.getPaymentSources().getFirst();
            System.out.printf("Warped. The traveller's %s holds %d, the owner's %d%n", source.getName().getString(), source.getCurrent(traveller), source.getCurrent(owner));
            owner.receivedMessages.forEach(message -> System.out.println("Owner's chat: " + message.getString()));
        } else {
            System.out.println("The traveller can't afford the warp");
        }
    }

    /**
     * Loads the mod as NeoForge does, with the given currency mod and Waystones loaded.
     */
    public static ModContainer loadMod(String currencyMod) throws IOException, ClassNotFoundException {
        ModList.of(CostlyWaystones.MODID, "waystones", currencyMod);
        try (InputStream in = WarpExample.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            Matcher mixins = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (mixins.find()) {
                MixinHooks.load(mixins.group(1));
            }
        }
        ModContainer container = new ModContainer(BusBuilder.builder().build());
        IEventBus modBus = container.getEventBus();
        new CostlyWaystones(modBus, container);
        new CostlyWaystonesClient(container);
        boolean onModBus = CostlyWaystonesClient.class.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
        (onModBus ? modBus : NeoForge.EVENT_BUS).register(CostlyWaystonesClient.class);
        modBus.post(new RegisterDataMapTypesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        return container;
    }

    public static ServerPlayer join(Vec3 position) {
        ServerPlayer player = new ServerPlayer(new Level(false), UUID.randomUUID(), position);
        ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * Prices a warp as Waystones does: the loaded currency's modifier applies while the warp meets
     * the owner condition.
     */
    public static CostlyRequirement price(WaystoneTeleportContext warp) {
        boolean charged = matches(WaystonesAPI.CONDITIONS.get(ResourceLocation.fromNamespaceAndPath("waystones", "target_is_not_owner")), warp);
        return (CostlyRequirement) apply(WaystonesAPI.REQUIREMENT_MODIFIERS.values().iterator().next(), warp, charged);
    }

    private static <P> boolean matches(ConditionResolver<P> condition, WaystoneTeleportContext warp) {
        return condition.matches(warp, parameter(condition.getParameterType()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends WarpRequirement, P> T apply(RequirementFunction<T, P> modifier, WaystoneTeleportContext warp, boolean charged) {
        T requirement = (T) WaystonesAPI.REQUIREMENT_TYPES.get(modifier.getRequirementType()).createInstance();
        if (!charged || !modifier.isEnabled()) {
            return requirement;
        }
        return modifier.apply(requirement, new WarpRequirementsContext(warp), parameter(modifier.getParameterType()));
    }

    private static <P> P parameter(Class<P> type) {
        return type.cast(WaystonesAPI.PARAMETER_SERIALIZERS.get(type).deserialize(""));
    }

    private static String arg(String[] args, int index, String fallback) {
        return index < args.length ? args[index] : fallback;
    }
}
