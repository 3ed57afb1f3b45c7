// Stand-in for Mojang's DataFixerUpper Codec: the codecs the mod names; nothing is saved to disk here.
package com.mojang.serialization;

import java.util.List;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {};
    Codec<String> STRING = new Codec<>() {};

    default Codec<List<A>> listOf() {
        return new Codec<>() {};
    }
}
