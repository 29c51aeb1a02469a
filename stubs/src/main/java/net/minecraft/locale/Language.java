// Stand-in for Minecraft 1.20.1.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackResources;

public class Language {
    private static Map<String, String> table;

    /**
     * Always English, loaded once from the classpath, where the game follows the chosen language.
     */
    public static synchronized String get(String key) {
        if (table == null) {
            table = new HashMap<>();
            PackResources.classpath("assets").forEach((path, text) -> {
                if (path.endsWith("/lang/en_us.json")) {
                    JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                }
            });
        }
        return table.getOrDefault(key, key);
    }
}
