// Stand-in for Numismatic Overhaul's attachments: the wallet value, 0 by default.
package tallestred.numismaticoverhaul.init;

import net.neoforged.neoforge.attachment.AttachmentType;

public class DataAttachmentInit {
    public static final AttachmentType<Long> VALUE = new AttachmentType<>(() -> 0L);
}
