// Stand-in for Minecraft's HolderSet: the entries of a named tag.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public interface HolderSet {
    record Named<T>(List<Holder<T>> contents) implements Iterable<Holder<T>> {
        public int size() {
            return contents.size();
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }
    }
}
