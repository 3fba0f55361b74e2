// Stand-in for the host: com.mojang.datafixers.types.Type (always null here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
