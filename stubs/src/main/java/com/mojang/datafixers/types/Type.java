// Stand-in for the host: a DataFixerUpper data type (com.mojang.datafixers.types.Type); only named by BlockEntityType.Builder.build, always passed null.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
