// Stand-in for the host: text style (net.minecraft.network.chat.Style); immutable colour plus format flags.
package net.minecraft.network.chat;

import java.util.EnumSet;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(EnumSet.noneOf(ChatFormatting.class));
    private final EnumSet<ChatFormatting> formats;

    private Style(EnumSet<ChatFormatting> formats) { this.formats = formats; }

    /** A colour replaces the colour, RESET clears all, any other format is added. */
    public Style applyFormat(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return EMPTY;
        EnumSet<ChatFormatting> s = EnumSet.copyOf(formats);
        if (f.isColor()) s.removeIf(ChatFormatting::isColor);
        s.add(f);
        return new Style(s);
    }
    public Style applyFormats(ChatFormatting... fs) {
        Style s = this;
        for (ChatFormatting f : fs) s = s.applyFormat(f);
        return s;
    }
    public boolean isEmpty() { return formats.isEmpty(); }

    /** Host-side: colour and formats by name, e.g. "gold,bold". */
    @Override public String toString() { return String.join(",", formats.stream().map(ChatFormatting::getName).toList()); }
}
