// Stand-in for Bukkit Bukkit.
package org.bukkit;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static accessors return fixed local instances here, not objects from a running server as in
 * Bukkit.
 */
public final class Bukkit {
    private static final PluginManager PLUGINS = new PluginManager();
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();
    private static final CommandMap COMMANDS = new CommandMap();
    private static final CommandSender CONSOLE = new CommandSender() {
        public void sendMessage(String message) { System.out.println(message); }
        public boolean hasPermission(String node) { return true; }
    };

    public static PluginManager getPluginManager() { return PLUGINS; }
    public static BukkitScheduler getScheduler() { return SCHEDULER; }
    public static CommandMap getCommandMap() { return COMMANDS; }
    public static CommandSender getConsoleSender() { return CONSOLE; }
    public static boolean dispatchCommand(CommandSender sender, String line) { return COMMANDS.dispatch(sender, line); }
}
