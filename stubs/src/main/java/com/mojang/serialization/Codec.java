// Replacement for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.function.*;

/**
 * A class bound to Gson JSON; DataFixerUpper's Codec is an interface working through DynamicOps.
 */
public class Codec<A> {
    public static final Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonElement::getAsInt, JsonPrimitive::new);
    public static final Codec<String> STRING = primitive(JsonPrimitive::isString, JsonElement::getAsString, JsonPrimitive::new);
    public static final Codec<Boolean> BOOL = primitive(JsonPrimitive::isBoolean, JsonElement::getAsBoolean, JsonPrimitive::new);
    private final Function<JsonElement, DataResult<A>> decoder;
    private final Function<A, JsonElement> encoder;

    public Codec(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        this.decoder = decoder;
        this.encoder = encoder;
    }

    private static <A> Codec<A> primitive(Predicate<JsonPrimitive> kind, Function<JsonElement, A> read, Function<A, JsonElement> write) {
        return new Codec<>(json -> json.isJsonPrimitive() && kind.test(json.getAsJsonPrimitive())
                ? DataResult.success(read.apply(json)) : DataResult.error(() -> "Not the expected value: " + json), write);
    }

    public static <T, R> DataResult<List<R>> sequence(Iterable<T> items, Function<T, DataResult<R>> decode) {
        DataResult<List<R>> result = DataResult.success(new ArrayList<>());
        for (T item : items) result = result.flatMap(list -> decode.apply(item).map(value -> { list.add(value); return list; }));
        return result;
    }

    /**
     * Returns the value alone, where DataFixerUpper's decode pairs it with the remaining input.
     */
    public DataResult<A> decode(JsonElement json) { return decoder.apply(json); }
    public JsonElement encode(A value) { return encoder.apply(value); }

    public static Codec<Integer> intRange(int min, int max) {
        return INT.validate(i -> i >= min && i <= max ? DataResult.success(i) : DataResult.error(() -> "Value " + i + " outside of [" + min + ":" + max + "]"));
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(json -> json.isJsonArray() ? sequence(json.getAsJsonArray(), this::decode) : DataResult.error(() -> "Not a list: " + json),
                list -> { JsonArray array = new JsonArray(); list.forEach(value -> array.add(encode(value))); return array; });
    }

    public Codec<A> validate(Function<A, DataResult<A>> check) { return new Codec<>(json -> decode(json).flatMap(check), encoder); }

    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>(json -> decode(json).map(to), value -> encode(from.apply(value)));
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(json -> json.has(name) ? decode(json.get(name)) : DataResult.error(() -> "No key " + name + " in " + json));
    }

    public MapCodec<A> optionalFieldOf(String name, A fallback) {
        return new MapCodec<>(json -> json.has(name) ? decode(json.get(name)) : DataResult.success(fallback));
    }
}
