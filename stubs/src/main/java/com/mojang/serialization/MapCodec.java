// Stand-in for the host: DataFixerUpper's map codec (com.mojang.serialization.MapCodec); here only a holder of how to make the value.
package com.mojang.serialization;

import java.util.function.Supplier;

public class MapCodec<A> {
    private final Supplier<A> value;

    private MapCodec(Supplier<A> value) { this.value = value; }

    public static <A> MapCodec<A> unit(A value) { return new MapCodec<>(() -> value); }
    public static <A> MapCodec<A> unit(Supplier<A> value) { return new MapCodec<>(value); }

    /** Host-side: the value this codec decodes to. */
    public A decode() { return value.get(); }
}
