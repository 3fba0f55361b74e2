// Stand-in for the host: net.minecraft.network.chat.Component (literal or translatable text with siblings).
package net.minecraft.network.chat;

public interface Component {
    String getString(); // plain text: translatable parts resolved through Language, siblings appended
    MutableComponent copy();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
