// Stand-in for NeoForge's RegisterDataMapTypesEvent: collects the data map types mods register.
package net.neoforged.neoforge.registries.datamaps;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class RegisterDataMapTypesEvent extends Event {
    private final List<DataMapType<?, ?>> registered = new ArrayList<>();

    public <R, T> void register(DataMapType<R, T> type) {
        registered.add(type);
    }

    public List<DataMapType<?, ?>> getRegistered() {
        return registered;
    }
}
