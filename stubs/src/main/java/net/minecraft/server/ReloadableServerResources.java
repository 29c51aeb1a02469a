// Stand-in for Minecraft 1.20.1.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public class ReloadableServerResources {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static void load(Path workDir, RecipeManager recipes) {
        Map<String, String> files = new LinkedHashMap<>(PackResources.classpath("data"));
        Path packs = workDir.resolve("world/datapacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> dirs = Files.list(packs)) {
                // A later pack replaces a file at the same path outright, so a datapack tag
                // replaces the built-in one instead of merging as real tags do without replace.
                dirs.sorted().forEach(pack -> files.putAll(PackResources.folder(pack, "data")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Map<ResourceLocation, List<String>> tags = new HashMap<>();
        Map<ResourceLocation, String> recipeFiles = new LinkedHashMap<>();
        files.forEach((path, text) -> {
            String[] p = path.split("/", 4);
            if (p.length < 4 || !path.endsWith(".json")) return;
            String name = p[3].substring(0, p[3].length() - ".json".length());
            if (p[2].equals("tags") && name.startsWith("items/")) {
                List<String> values = tags.computeIfAbsent(new ResourceLocation(p[1], name.substring(6)), k -> new ArrayList<>());
                for (JsonElement v : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values")) values.add(v.getAsString());
            } else if (p[2].equals("recipes")) {
                recipeFiles.put(new ResourceLocation(p[1], name), text);
            }
        });
        for (Item item : ForgeRegistries.ITEMS.getValues()) item.tags.clear();
        tags.keySet().forEach(tag -> resolve(tag, tags, new LinkedHashSet<>()).forEach(item -> item.tags.add(ItemTags.create(tag))));
        List<Recipe<?>> loaded = new ArrayList<>();
        recipeFiles.forEach((id, text) -> {
            try {
                loaded.add(RecipeManager.fromJson(id, JsonParser.parseString(text).getAsJsonObject(), ICondition.IContext.EMPTY));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}: {}", id, e.getMessage());
            }
        });
        recipes.m_44024_(loaded);
        LOGGER.info("Loaded {} item tags and {} recipes", tags.size(), loaded.size());
    }

    private static Set<Item> resolve(ResourceLocation tag, Map<ResourceLocation, List<String>> tags, Set<ResourceLocation> seen) {
        Set<Item> out = new LinkedHashSet<>();
        // A tag already visited yields nothing, so cycles end quietly instead of failing.
        if (!seen.add(tag)) return out;
        for (String v : tags.getOrDefault(tag, List.of())) {
            if (v.startsWith("#")) {
                out.addAll(resolve(new ResourceLocation(v.substring(1)), tags, seen));
            } else {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(v));
                // Unknown item ids are dropped silently, where the real loader rejects the tag.
                if (item != null) out.add(item);
            }
        }
        return out;
    }
}
