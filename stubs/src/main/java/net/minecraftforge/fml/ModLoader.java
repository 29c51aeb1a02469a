// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;

/** Finds the mods by their META-INF/mods.toml on the classpath and loads them as Forge does. */
public class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static Dist dist;

    public static synchronized void load(Dist side) {
        if (dist != null) return;
        dist = side;
        Blocks.bootstrap();
        Items.bootstrap();
        EntityType.bootstrap();
        RecipeSerializer.bootstrap();
        DefaultAttributes.bootstrap();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                List<Class<?>> classes = classesBeside(url);
                // mods.toml is matched by a regex for modId lines rather than parsed as TOML, and
                // declared dependencies don't order loading as they do in Forge.
                Matcher m = MOD_ID.matcher(new String(url.openStream().readAllBytes()));
                while (m.find()) loadMod(m.group(1), classes);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Couldn't load the mods", e);
        }
        // RegisterEvent goes only to the registries in ForgeRegistries.ORDER; Forge fires it for
        // every registry it knows.
        ForgeRegistries.ORDER.forEach(registry -> post(new RegisterEvent(registry)));
        EntityAttributeCreationEvent attributes = post(new EntityAttributeCreationEvent());
        attributes.getAttributes().forEach(DefaultAttributes::put);
        CreativeModeTabs.allTabs().forEach(tab -> post(new BuildCreativeModeTabContentsEvent(tab)));
        if (side == Dist.CLIENT) {
            // No FMLCommonSetupEvent is posted, unlike Forge, which sends it to each mod bus on
            // both sides.
            post(new FMLClientSetupEvent()).runQueuedWork();
            post(new EntityRenderersEvent.RegisterRenderers());
            LOGGER.info("Client set up: {} screens, {} entity renderers", MenuScreens.SCREENS.size(), EntityRenderers.PROVIDERS.size());
        }
        LOGGER.info("Loaded mods {} for {}", ModList.get().ids(), side);
    }

    private static <E extends Event> E post(E event) { MOD_BUSES.forEach(bus -> bus.post(event)); return event; }

    private static void loadMod(String modid, List<Class<?>> classes) throws ReflectiveOperationException {
        ModList.get().ids().add(modid);
        IEventBus bus = new EventBus();
        MOD_BUSES.add(bus);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modid)) continue;
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
            c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber left with the default empty modid is skipped here; Forge assigns it to
            // the mod in whose file it sits.
            if (sub == null || !sub.modid().equals(modid) || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    /** The classes in the classpath folder or jar that holds this mods.toml, loaded but not initialised. */
    private static List<Class<?>> classesBeside(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = new JarFile(Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI()).toFile())) {
                jar.stream().forEach(e -> names.add(e.getName()));
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class")) continue;
            try {
                classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.debug("Skipped {}: {}", n, e.toString());
            }
        }
        return classes;
    }
}
