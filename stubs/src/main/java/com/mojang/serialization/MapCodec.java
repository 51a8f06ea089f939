// Replacement for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.*;

import java.util.function.*;

public class MapCodec<A> {
    private final Function<JsonObject, DataResult<A>> decoder;
    public MapCodec(Function<JsonObject, DataResult<A>> decoder) { this.decoder = decoder; }
    public DataResult<A> decode(JsonObject json) { return decoder.apply(json); }
    /**
     * The getter is ignored here, while DataFixerUpper keeps it for encoding.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
}
