// Stand-in for Numismatic Overhaul's items: the money bag, drawn as the wallet's icon.
package tallestred.numismaticoverhaul.init;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class ItemInit {
    public static final Supplier<Item> MONEY_BAG = new Item("numismaticoverhaul:money_bag")::asItem;
}
