// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;

/** Finds the mods on the classpath by their META-INF/mods.toml and loads them as Forge does. */
public class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static Dist dist;
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

    public static Dist dist() { return dist; }

    /** Loads every mod once; a second call with the same dist does nothing. */
    public static synchronized void load(Dist side) {
        if (dist != null) {
            if (dist != side) throw new IllegalStateException("Already loaded for " + dist);
            return;
        }
        dist = side;
        // vanilla content first, as the game's bootstrap does
        Blocks.bootstrap();
        Items.bootstrap();
        EntityType.bootstrap();
        RecipeSerializer.bootstrap();
        DefaultAttributes.bootstrap();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                String toml = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
                List<String> classes = classesBeside(url);
                Matcher m = MOD_ID.matcher(toml);
                while (m.find()) loadMod(m.group(1), classes);
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't read the mods", e);
        }
        for (var registry : ForgeRegistries.ORDER) postAll(new RegisterEvent(registry));
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        postAll(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        for (CreativeModeTab tab : CreativeModeTabs.allTabs()) postAll(new BuildCreativeModeTabContentsEvent(tab));
        if (side == Dist.CLIENT) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            postAll(setup);
            setup.runQueuedWork();
            postAll(new EntityRenderersEvent.RegisterRenderers());
            LOGGER.info("Client set up: {} screens, {} entity renderers", MenuScreens.count(), EntityRenderers.PROVIDERS.size());
        }
        LOGGER.info("Loaded mods {} for {}", ModList.get().ids(), side);
    }

    private static void postAll(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }

    private static void loadMod(String modid, List<String> classes) throws IOException {
        ModList.get().ids().add(modid);
        IEventBus bus = new EventBus();
        MOD_BUSES.put(modid, bus);
        List<Class<?>> found = new ArrayList<>();
        for (String name : classes) {
            try {
                found.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here: skipped, as the game would on the other side
            }
        }
        for (Class<?> c : found) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modid)) continue;
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
            try {
                c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Couldn't construct mod " + modid, e);
            } finally {
                FMLJavaModLoadingContext.set(null);
            }
        }
        for (Class<?> c : found) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(modid) || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    /** The class names in the classpath root (folder or jar) that holds this mods.toml. */
    private static List<String> classesBeside(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = new JarFile(Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI()).toFile())) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(n -> names.add(className(n)));
            }
            return names;
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class"))
                 .forEach(p -> names.add(className(root.relativize(p).toString().replace('\\', '/'))));
        }
        return names;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
