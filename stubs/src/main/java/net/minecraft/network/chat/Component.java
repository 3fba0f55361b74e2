// Stand-in for the host: chat/tooltip text (net.minecraft.network.chat.Component); literal or translatable text with siblings and a style.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The plain text: translatable parts resolved through Language, siblings appended. */
    String getString();
    Style getStyle();
    List<Component> getSiblings();
    MutableComponent copy();

    static MutableComponent empty() { return literal(""); }
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
