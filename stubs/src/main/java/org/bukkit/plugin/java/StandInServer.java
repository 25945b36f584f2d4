// Stand-in for the Minecraft server and its Bukkit API: the server's part of loading plugins, no more.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Usage: java -cp bukkit-stand-in.jar org.bukkit.plugin.java.StandInServer <server folder> */
public class StandInServer {
    public static void main(String[] args) throws Exception {
        File plugins = new File(args[0], "plugins");
        File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        // Plugins are enabled in file-name order, with none of Bukkit's dependency ordering.
        Arrays.sort(jars);
        for (File jar : jars) {
            String name = jar.getName();
            try {
                Map<String, String> description = readPluginYml(jar);
                name = description.get("name");
                ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader());
                JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main"), true, loader)
                        .getDeclaredConstructor().newInstance();
                plugin.setDataFolder(new File(plugins, name));
                System.out.println("[Server] Enabling " + name);
                plugin.onEnable();
            } catch (Throwable e) {
                System.out.println("[Server] Error enabling " + name + ": " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    /** Reads the top-level "key: value" lines of the jar's plugin.yml. */
    private static Map<String, String> readPluginYml(File jar) throws Exception {
        Map<String, String> description = new HashMap<>();
        try (JarFile file = new JarFile(jar)) {
            JarEntry entry = file.getJarEntry("plugin.yml");
            if (entry == null) {
                throw new IllegalArgumentException("no plugin.yml in " + jar.getName());
            }
            String text = new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
            for (String line : text.split("\\R")) {
                int colon = line.indexOf(':');
                // Only unindented "key: value" lines are kept, so nested YAML and quoted values
                // are not parsed as Bukkit's YAML loader would parse them.
                if (colon > 0 && !line.startsWith(" ")) {
                    description.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        return description;
    }
}
