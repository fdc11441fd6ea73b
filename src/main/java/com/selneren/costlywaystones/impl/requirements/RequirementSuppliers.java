/*
 * Suppliers that each build a new CostlyRequirement with a single payment source, one per currency
 * mod. They back the requirement types that CostlyWaystones registers.
 */
package com.selneren.costlywaystones.impl.requirements;

import com.selneren.costlywaystones.sources.CreateNumismaticBankSource;
import com.selneren.costlywaystones.sources.NumismaticOverhaulWalletSource;

import java.util.function.Supplier;

public class RequirementSuppliers {
    public static final Supplier<CostlyRequirement> CREATE_NUMISMATIC_SUPPLIER = () -> new CostlyRequirement().withPaymentSource(new CreateNumismaticBankSource());
    public static final Supplier<CostlyRequirement> NUMISMATIC_OVERHAUL_SUPPLIER = () -> new CostlyRequirement().withPaymentSource(new NumismaticOverhaulWalletSource());
}
