// Stand-in for Create Numismatics' blocks: the bank terminal, drawn as the bank's icon.
package dev.ithundxr.createnumismatics.registry;

import net.minecraft.world.item.Item;

public class NumismaticsBlocks {
    public static final Item BANK_TERMINAL = new Item("numismatics:bank_terminal");
}
