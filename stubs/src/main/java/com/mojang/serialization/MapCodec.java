// Stand-in for the host: com.mojang.serialization.MapCodec (only holds how to make the value).
package com.mojang.serialization;

import java.util.function.Supplier;

public record MapCodec<A>(Supplier<A> unit) {
    public static <A> MapCodec<A> unit(Supplier<A> value) { return new MapCodec<>(value); }
}
