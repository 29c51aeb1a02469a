// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String key, Object[] args) { this.key = key; this.args = args; }

    public MutableComponent m_130940_(ChatFormatting format) { style.add(format); return this; }

    public List<ChatFormatting> getStyle() { return style; }

    @Override
    public String getString() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        // String.format throws on patterns such as %d, where the game's parser shows the
        // unformatted text.
        return key == null ? (String) shown[0] : String.format(Language.get(key), shown);
    }

    @Override public String toString() { return getString(); }
}
