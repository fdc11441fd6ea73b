// Stand-in for NeoForge's AttachmentType: a kind of data attached to an entity, with its default.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue) {
}
