/*
 * Sets up the mod. The constructor registers the server config, checks which currency mods are
 * loaded, puts networking, data maps and the toll manager on the event buses, and gives each
 * requirement class its own toll handler. At common setup it registers several pieces with the
 * Waystones API: a string parameter serializer, a distance variable, an owner condition, and, for
 * each detected currency mod, a requirement type plus a modifier that prices that requirement by
 * distance. The detection flags are written in the constructor and only read in commonSetup.
 */
package com.selneren.costlywaystones;

import com.mojang.logging.LogUtils;
import com.selneren.costlywaystones.common.DataMaps;
import com.selneren.costlywaystones.impl.requirements.CostlyRequirement;
import com.selneren.costlywaystones.impl.requirements.CostlyRequirementType;
import com.selneren.costlywaystones.impl.requirements.RequirementSuppliers;
import com.selneren.costlywaystones.impl.tolls.CostlyTollHandler;
import com.selneren.costlywaystones.impl.tolls.ExpLevelsTollHandler;
import com.selneren.costlywaystones.impl.tolls.ExpPointsTollHandler;
import com.selneren.costlywaystones.impl.tolls.TollManager;
import com.selneren.costlywaystones.packets.CostlyNetworking;

import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.requirement.ConditionResolver;
import net.blay09.mods.waystones.api.requirement.ParameterSerializer;
import net.blay09.mods.waystones.api.requirement.RequirementFunction;
import net.blay09.mods.waystones.api.requirement.RequirementType;
import net.blay09.mods.waystones.api.requirement.VariableResolver;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.blay09.mods.waystones.api.requirement.WarpRequirementsContext;
import net.blay09.mods.waystones.requirement.ExperienceLevelRequirement;
import net.blay09.mods.waystones.requirement.ExperiencePointsRequirement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(CostlyWaystones.MODID)
public class CostlyWaystones
{
    public static final String MODID = "costlywaystones";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared toll manager. It is registered on the game event bus and given its handlers in the
     * constructor.
     */
    public static TollManager TOLLS = new TollManager();
    /**
     * Set from ModList in the constructor. commonSetup reads them to decide which currency
     * requirement types and modifiers to register.
     */
    public static boolean CREATE_NUMISMATICS = false;
    public static boolean NUMISMATICS_OVERHAUL = false;

    // Predefined Requirement Types
    private static final CostlyRequirementType<CostlyRequirement> CREATE_NUMISMATIC_TYPE =
            new CostlyRequirementType<>(
                    ResourceLocation.fromNamespaceAndPath(MODID, "currency"),
                    RequirementSuppliers.CREATE_NUMISMATIC_SUPPLIER
            );

    /**
     * Each type pairs an id with a supplier that builds a CostlyRequirement drawing on one payment
     * source. It is registered only when its mod is loaded.
     */
    private static final CostlyRequirementType<CostlyRequirement> NUMISMATIC_OVERHAUL_TYPE =
            new CostlyRequirementType<>(
                    ResourceLocation.fromNamespaceAndPath(MODID, "currency_numismatic_overhaul"),
                    RequirementSuppliers.NUMISMATIC_OVERHAUL_SUPPLIER
            );

    public CostlyWaystones(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, CostlyConfig.CONFIG_SPEC);
        // Both flags can be true, in which case both requirement types and both modifiers get
        // registered.
        CREATE_NUMISMATICS = ModList.get().isLoaded("numismatics");
        NUMISMATICS_OVERHAUL = ModList.get().isLoaded("numismaticoverhaul");

        modEventBus.addListener(CostlyWaystones::commonSetup);
        modEventBus.addListener(CostlyNetworking::onRegisterPayloads);
        modEventBus.register(DataMaps.class);

        NeoForge.EVENT_BUS.register(TOLLS);
        NeoForge.EVENT_BUS.addListener(CostlyNetworking::onPlayerLogin);

        // CostlyRequirement covers both currency types, because both suppliers produce that exact
        // class.
        TOLLS.registerHandler(ExperiencePointsRequirement.class, new ExpPointsTollHandler());
        TOLLS.registerHandler(ExperienceLevelRequirement.class, new ExpLevelsTollHandler());
        TOLLS.registerHandler(CostlyRequirement.class, new CostlyTollHandler());
    }

    private static void commonSetup(FMLCommonSetupEvent event) {
        // Returns the raw text unchanged, giving a serializer for the String parameter type that
        // the condition and modifier below declare and then ignore.
        WaystonesAPI.registerParameterSerializer(new ParameterSerializer<String>() {
            @Override
            public Class<String> getType() {
                return String.class;
            }

            @Override
            public String deserialize(String value) {
                return value;
            }
        });

        WaystonesAPI.registerVariableResolver(new VariableResolver() {
            @Override
            public ResourceLocation getId() {
                return ResourceLocation.fromNamespaceAndPath("waystones", "waystone_to_waystone_distance");
            }

            @Override
            public float resolve(WaystoneTeleportContext context) {
                // Measures from the centre of the source waystone's block, or from the entity's
                // position when no source waystone is present.
                Vec3 fromPos = context.getFromWaystone().map(waystone -> waystone.getPos().getCenter())
                        .orElseGet(() -> context.getEntity().position());
                return (float) Math.sqrt(fromPos.distanceToSqr(context.getTargetWaystone().getPos().getCenter()));
            }
        });

        WaystonesAPI.registerConditionPredicate(new ConditionResolver<String>() {
            @Override
            public ResourceLocation getId() {
                return ResourceLocation.fromNamespaceAndPath("waystones", "target_is_not_owner");
            }

            @Override
            public Class<String> getParameterType() {
                return String.class;
            }

            @Override
            public boolean matches(WaystoneTeleportContext context, String unused) {
                // True for any non-player entity and for players who do not own the target
                // waystone, so a requirement gated by this condition skips the owner.
                return !(context.getEntity() instanceof Player player) || !context.getTargetWaystone().isOwner(player);
            }
        });

        // Each mod gets its own modifier name, so waystone requirement data can choose which
        // currency's distance cost to apply.
        if (CREATE_NUMISMATICS) {
            registerCostlyRequirement("apply_distance_currency_cost", CREATE_NUMISMATIC_TYPE);
            LOGGER.info("Detected Create: Numismatics, registering requirement type for Waystone 'apply_distance_currency_cost'.");
        }

        if (NUMISMATICS_OVERHAUL) {
            registerCostlyRequirement("apply_distance_numismatic_cost", NUMISMATIC_OVERHAUL_TYPE);
            LOGGER.info("Detected Numismatics Overhaul: Reforged Again, registering requirement type for Waystone 'apply_distance_numismatic_cost'.");
        }
    }

    /**
     * T must be both a CostlyRequirement, for setCost, and a WarpRequirement, for the Waystones
     * API. The modifier is tied to the type through getRequirementType, which returns that type's
     * id.
     */
    private static <T extends CostlyRequirement & WarpRequirement> void registerCostlyRequirement(String modifierName, RequirementType<T> requirementType) {
        WaystonesAPI.registerRequirementType(requirementType);
        WaystonesAPI.registerRequirementModifier(new RequirementFunction<T, String>() {
            @Override
            public ResourceLocation getId() {
                return ResourceLocation.fromNamespaceAndPath("waystones", modifierName);
            }

            @Override
            public ResourceLocation getRequirementType() {
                return requirementType.getId();
            }

            @Override
            public Class<String> getParameterType() {
                return String.class;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public T apply(T req, WarpRequirementsContext ctx, String unused) {
                // Reads the value produced by the distance resolver registered in commonSetup
                // under this same id.
                float distance = ctx.getContextValue(ResourceLocation.fromNamespaceAndPath("waystones", "waystone_to_waystone_distance"));
                // Cost is distance times cost_per_block, rounded down. For example, 50 blocks at
                // 1.5 per block gives 75, while at 0.01 per block any warp shorter than 100 blocks
                // costs 0.
                req.setCost((int) Math.floor(distance * CostlyConfig.CONFIG.costPerBlock.get()));
                return req;
            }
        });
    }
}
