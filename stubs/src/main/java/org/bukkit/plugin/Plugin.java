// Stand-in for the Minecraft server and its Bukkit API: only the member SelvaRen calls.
package org.bukkit.plugin;

/**
 * Declares saveResource alone, unlike Bukkit's Plugin.
 */
public interface Plugin {
    /**
     * Writes the resource of this name from the plugin's jar to the same relative path under its
     * data folder. Throws IllegalArgumentException when the jar holds no such resource.
     */
    void saveResource(String resourcePath, boolean replace);
}
