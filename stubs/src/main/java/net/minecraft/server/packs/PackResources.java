// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Minecraft's PackResources is an interface for reading one pack's files; this class instead
 * gathers every .json under a top folder, from the classpath or a directory, into a map of path to
 * text.
 */
public class PackResources {
    public static Map<String, String> classpath(String top) {
        Map<String, String> out = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(PackResources.class.getClassLoader().getResources(top))) {
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection c = (JarURLConnection) url.openConnection();
                    try (JarFile jar = new JarFile(Path.of(c.getJarFileURL().toURI()).toFile())) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (e.getName().startsWith(top + "/") && e.getName().endsWith(".json")) {
                                out.put(e.getName(), new String(jar.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                } else {
                    out.putAll(folder(Path.of(url.toURI()).getParent(), top));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't read " + top + " from the classpath", e);
        }
        return out;
    }

    public static Map<String, String> folder(Path root, String top) {
        Map<String, String> out = new LinkedHashMap<>();
        if (!Files.isDirectory(root.resolve(top))) return out;
        try (Stream<Path> files = Files.walk(root.resolve(top))) {
            files.filter(p -> p.toString().endsWith(".json")).sorted().forEach(p -> {
                try {
                    out.put(root.relativize(p).toString().replace('\\', '/'), Files.readString(p));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
