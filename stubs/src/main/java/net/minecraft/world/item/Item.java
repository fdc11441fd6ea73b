// Stand-in for Minecraft's Item: a kind of item, known by its id.
package net.minecraft.world.item;

public class Item {
    private final String id;

    public Item(String id) {
        this.id = id;
    }

    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        return id;
    }
}
