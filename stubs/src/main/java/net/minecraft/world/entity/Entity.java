// Stand-in for Minecraft's Entity with NeoForge's data attachments: where it is, its id, its attached data and what it dropped.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private final Level level;
    private final UUID uuid;
    private final Vec3 position;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    public Entity(Level level, UUID uuid, Vec3 position) {
        this.level = level;
        this.uuid = uuid;
        this.position = position;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public UUID getUUID() {
        return uuid;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValue().get());
    }

    public <T> void setData(AttachmentType<T> type, T value) {
        attachments.put(type, value);
    }

    /**
     * Only records the stack in dropped, unlike Minecraft, which spawns an item entity in the
     * level.
     */
    public void spawnAtLocation(ItemStack stack) {
        dropped.add(stack);
    }
}
