package com.elvivan.compat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Stops the listed structures from generating by replacing the settings of
 * each matching registered Structure with a copy whose biome set is empty.
 * The settings field is located by its type, not by its name.
 */
@Mod.EventBusSubscriber(modid = "srmcompat")
public final class StructureBlocker {

    private StructureBlocker() {}

    private static final Logger LOGGER = LogUtils.getLogger();

    // Structure ids that are always blocked.
    public static final Set<String> IDS = Set.of(
            "minecraft:village_plains", "minecraft:village_desert",
            "minecraft:village_savanna", "minecraft:village_snowy",
            "minecraft:village_taiga", "minecraft:ruined_portal",
            "minecraft:ruined_portal_desert", "minecraft:ruined_portal_jungle",
            "minecraft:ruined_portal_swamp", "minecraft:ruined_portal_mountain",
            "minecraft:ruined_portal_ocean", "minecraft:ruined_portal_nether",
            "minecraft:mineshaft", "minecraft:mineshaft_mesa",
            "minecraft:ancient_city");

    // block any structure whose path contains one of these words.
    public static final List<String> WORDS = List.of("village", "ruined_portal", "mineshaft");

    /**
     * LOWEST priority runs this after the other listeners for the same event, so it sees the
     * registry they leave behind.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        Registry<Structure> reg = event.getServer().m_206579_()
                .m_175515_(Registries.f_256944_);

        // Walk the hierarchy looking for the first settings-typed field.
        Field settingsField = null;
        // Checks Structure and then each superclass, and stops at the first field whose declared
        // type is exactly StructureSettings, so a field renamed by mappings is still found.
        for (Class<?> c = Structure.class; c != null && settingsField == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Structure.StructureSettings.class) {
                    settingsField = f;
                    break;
                }
            }
        }
        // With no such field there is nothing to swap, so the method logs an error and returns,
        // and every structure keeps generating.
        if (settingsField == null) {
            LOGGER.error("[SRM Compat] couldn't find Structure settings - structures not blocked");
            return;
        }
        settingsField.setAccessible(true);

        // Swap in settings with an empty biome set, keeping the other values.
        int blocked = 0;
        for (Map.Entry<ResourceKey<Structure>, Structure> entry : reg.m_6579_()) {
            ResourceLocation id = entry.getKey().m_135782_();
            if (!blocks(id)) continue;
            Structure s = entry.getValue();
            try {
                Structure.StructureSettings old = (Structure.StructureSettings) settingsField.get(s);
                // Only the biome set is replaced, with an empty HolderSet; the other three
                // settings are copied from the old value, so a structure allowed in no biome never
                // generates.
                settingsField.set(s, new Structure.StructureSettings(
                        HolderSet.m_205809_(), old.f_226690_(), old.f_226691_(), old.f_226692_()));
                blocked++;
                LOGGER.info("[SRM Compat] blocked structure {}", id);
            } catch (Throwable t) {
                LOGGER.error("[SRM Compat] couldn't block structure {}: {}", id, t.toString());
            }
        }
        LOGGER.info("[SRM Compat] {} structures will never generate", blocked);
    }

    static boolean blocks(ResourceLocation id) {
        // IDS is compared against the full "namespace:path" string.
        if (IDS.contains(id.toString())) return true;
        String path = id.m_135815_();
        // Matches anywhere in the path, whatever the namespace, so "mod:big_village_x" is blocked
        // as well as "minecraft:village_plains".
        for (String w : WORDS) if (path.contains(w)) return true;
        return false;
    }
}
