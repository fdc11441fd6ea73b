// Stand-in for Minecraft's Registry: keeps the tag contents that data packs bind.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tagMap) {
        tags.putAll(tagMap);
    }

    public HolderSet.Named<T> getOrCreateTag(TagKey<T> key) {
        return new HolderSet.Named<>(tags.getOrDefault(key, List.of()));
    }
}
