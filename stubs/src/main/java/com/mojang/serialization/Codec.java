// Stand-in for Mojang's DataFixerUpper Codec: only the integer codec a data map names.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };
}
