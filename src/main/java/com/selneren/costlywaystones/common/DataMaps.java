/*
 * Declares an item data map with the id costlywaystones:item_values that attaches an integer to
 * items in the item registry. It is registered when RegisterDataMapTypesEvent fires, since
 * CostlyWaystones puts this class on the mod event bus.
 */
package com.selneren.costlywaystones.common;

import com.mojang.serialization.Codec;
import com.selneren.costlywaystones.CostlyWaystones;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public class DataMaps {
    public static final DataMapType<Item, Integer> ITEM_VALUES = DataMapType.builder(ResourceLocation.fromNamespaceAndPath(CostlyWaystones.MODID, "item_values"), Registries.ITEM, Codec.INT).build();

    @SubscribeEvent
    public static void register(RegisterDataMapTypesEvent event) {
        event.register(ITEM_VALUES);
    }
}
