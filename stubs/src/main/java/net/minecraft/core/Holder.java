// Stand-in for Minecraft's Holder with NeoForge's data maps: a registry entry and the data-map values bound to it.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.neoforged.neoforge.registries.datamaps.DataMapType;

public class Holder<T> {
    private final T value;
    private final Map<DataMapType<T, ?>, Object> data = new HashMap<>();

    public Holder(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }

    public <A> void bindData(DataMapType<T, A> type, A value) {
        data.put(type, value);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <A> A getData(DataMapType<T, A> type) {
        return (A) data.get(type);
    }
}
