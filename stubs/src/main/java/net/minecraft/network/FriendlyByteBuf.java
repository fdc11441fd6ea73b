// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer read back in the order it was written.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FriendlyByteBuf {
    /**
     * Capacity is fixed at 1024 bytes here, so writing past it throws BufferOverflowException,
     * unlike Minecraft's buffer, which grows.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int readerIndex;

    public void writeUUID(UUID id) {
        buffer.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() {
        long most = readLong();
        return new UUID(most, readLong());
    }

    public void writeEnum(Enum<?> value) {
        writeInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }

    public void writeInt(int value) {
        buffer.putInt(value);
    }

    public int readInt() {
        int value = buffer.getInt(readerIndex);
        readerIndex += Integer.BYTES;
        return value;
    }

    private long readLong() {
        long value = buffer.getLong(readerIndex);
        readerIndex += Long.BYTES;
        return value;
    }
}
