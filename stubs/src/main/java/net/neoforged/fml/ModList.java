// Stand-in for FML's ModList: the ids of the mods the loader found.
package net.neoforged.fml;

import java.util.List;

public class ModList {
    private static ModList instance = new ModList(List.of());
    private final List<String> modIds;

    private ModList(List<String> modIds) {
        this.modIds = modIds;
    }

    public static void of(String... modIds) {
        instance = new ModList(List.of(modIds));
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }

    public List<String> getModIds() {
        return modIds;
    }
}
