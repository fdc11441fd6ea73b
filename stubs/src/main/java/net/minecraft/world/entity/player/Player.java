// Stand-in for Minecraft's Player: inventory, experience and the chat messages it received.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    public final List<Component> receivedMessages = new ArrayList<>();
    public int experienceLevel;
    public int totalExperience;

    public Player(Level level, UUID uuid, Vec3 position) {
        super(level, uuid, position);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void sendSystemMessage(Component message) {
        receivedMessages.add(message);
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /**
     * This stub changes only totalExperience, unlike Minecraft, which also moves the progress bar
     * and the level.
     */
    public void giveExperiencePoints(int points) {
        totalExperience = Math.max(0, totalExperience + points);
    }
}
