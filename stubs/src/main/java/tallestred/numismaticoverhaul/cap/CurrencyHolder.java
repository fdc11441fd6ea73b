// Stand-in for Numismatic Overhaul's CurrencyHolder: the wallet value kept in the player's data attachment.
package tallestred.numismaticoverhaul.cap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import tallestred.numismaticoverhaul.init.DataAttachmentInit;

public class CurrencyHolder {
    public static long getValue(Player player) {
        return player.getData(DataAttachmentInit.VALUE);
    }

    public static void setValue(ServerPlayer player, long value) {
        player.setData(DataAttachmentInit.VALUE, value);
    }
}
