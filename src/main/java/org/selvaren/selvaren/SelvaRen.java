/*
 * On enable, the plugin builds a WebFileUtils on itself and runs its copy step.
 */
package org.selvaren.selvaren;

import org.bukkit.plugin.java.JavaPlugin;
import org.selvaren.selvaren.Utils.DataManager.WebFileUtils;

public class SelvaRen extends JavaPlugin {
    @Override
    public void onEnable() {
        new WebFileUtils(this).copy();
    }
}
