/*
 * Client-only entry point. It exposes NeoForge's generic configuration screen for this mod's
 * config and, at client setup, registers the renderer that Waystones uses to draw
 * CostlyRequirement entries.
 */
package com.selneren.costlywaystones;

import com.selneren.costlywaystones.impl.requirements.CostlyRequirement;
import com.selneren.costlywaystones.rendering.CurrencyItemRequirementRenderer;

import net.blay09.mods.waystones.client.requirement.RequirementClientRegistry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = CostlyWaystones.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = CostlyWaystones.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CostlyWaystonesClient {
    public CostlyWaystonesClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Keyed by CostlyRequirement, which both currency suppliers produce, so one renderer
        // serves both currency mods.
        RequirementClientRegistry.registerRenderer(CostlyRequirement.class, new CurrencyItemRequirementRenderer<>());
    }
}
