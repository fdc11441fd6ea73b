// Stand-in for the Waystones API: keeps what mods register, by id, for Waystones to price warps with.
package net.blay09.mods.waystones.api;

import java.util.HashMap;
import java.util.Map;

import net.blay09.mods.waystones.api.requirement.ConditionResolver;
import net.blay09.mods.waystones.api.requirement.ParameterSerializer;
import net.blay09.mods.waystones.api.requirement.RequirementFunction;
import net.blay09.mods.waystones.api.requirement.RequirementType;
import net.blay09.mods.waystones.api.requirement.VariableResolver;
import net.minecraft.resources.ResourceLocation;

public class WaystonesAPI {
    public static final Map<Class<?>, ParameterSerializer<?>> PARAMETER_SERIALIZERS = new HashMap<>();
    public static final Map<ResourceLocation, VariableResolver> VARIABLE_RESOLVERS = new HashMap<>();
    public static final Map<ResourceLocation, ConditionResolver<?>> CONDITIONS = new HashMap<>();
    public static final Map<ResourceLocation, RequirementType<?>> REQUIREMENT_TYPES = new HashMap<>();
    public static final Map<ResourceLocation, RequirementFunction<?, ?>> REQUIREMENT_MODIFIERS = new HashMap<>();

    public static void registerParameterSerializer(ParameterSerializer<?> serializer) {
        PARAMETER_SERIALIZERS.put(serializer.getType(), serializer);
    }

    public static void registerVariableResolver(VariableResolver resolver) {
        VARIABLE_RESOLVERS.put(resolver.getId(), resolver);
    }

    public static void registerConditionPredicate(ConditionResolver<?> condition) {
        CONDITIONS.put(condition.getId(), condition);
    }

    public static void registerRequirementType(RequirementType<?> type) {
        REQUIREMENT_TYPES.put(type.getId(), type);
    }

    public static void registerRequirementModifier(RequirementFunction<?, ?> modifier) {
        REQUIREMENT_MODIFIERS.put(modifier.getId(), modifier);
    }
}
