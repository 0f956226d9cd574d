/*
 * The class the server loads: writes the default config.yml and enables TreeAddon.
 */
package de.galvedor.treecapitator;

import de.galvedor.api.AddonContext;

import org.bukkit.plugin.java.JavaPlugin;

/** Einstieg des Servers. */
public final class TreecapitatorPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        new TreeAddon().enable(new AddonContext(this));
    }
}
