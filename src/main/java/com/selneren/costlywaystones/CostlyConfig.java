/*
 * Builds the server-side currency settings. They are a per-block warp cost, limited to 0 to 1000
 * with a default of 1.0, and two toll switches that both default to on. The static block runs the
 * builder once and keeps the filled instance in CONFIG and its spec in CONFIG_SPEC.
 */
package com.selneren.costlywaystones;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class CostlyConfig {
    public static final CostlyConfig CONFIG;
    public static final ModConfigSpec CONFIG_SPEC;

    public final ModConfigSpec.DoubleValue costPerBlock;
    public final ModConfigSpec.BooleanValue tollMode;
    public final ModConfigSpec.BooleanValue tollFreeForOwner;

    static {
        final Pair<CostlyConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder()
                .configure(CostlyConfig::new);
        CONFIG = specPair.getLeft();
        CONFIG_SPEC = specPair.getRight();
    }

    /**
     * Every value is defined between the push and the pop of "currency", so each key is stored
     * under that section.
     */
    private CostlyConfig(ModConfigSpec.Builder builder) {
        builder.push("currency");

        costPerBlock = builder
                .comment("How many spurs it costs to warp per block of distance")
                .defineInRange("cost_per_block", 1.0, 0.0, 1000.0);

        tollMode = builder
                .comment("Should the payments be forwarded to the person who placed the waystone.")
                .define("toll_mode", true);
        tollFreeForOwner = builder
                .comment("If toll mode is enabled, should the person who placed the waystone teleport for free.")
                .define("toll_free_for_owner", true);

        builder.pop();
    }
}
