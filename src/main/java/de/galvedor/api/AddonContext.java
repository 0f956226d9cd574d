/*
 * What an addon needs of the server, bound to the plug-in that carries it.
 */
package de.galvedor.api;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.java.JavaPlugin;

/** Zugang eines Addons zum Server. */
public record AddonContext(JavaPlugin plugin) {

    /** everyone: für alle, sonst für Operatoren. */
    public void registerPermission(String node, boolean everyone) {
        Bukkit.getPluginManager().addPermission(
                new Permission(node, everyone ? PermissionDefault.TRUE : PermissionDefault.OP));
    }

    public void registerCommand(String name, String permission, CommandExecutor executor, String[] aliases) {
        // Aliases go through List.of, so the array and each of its elements must be non-null; the
        // description is empty and the usage is a slash plus the name.
        Command command = new Command(name, "", "/" + name, List.of(aliases)) {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                // testPermission already tells a sender who lacks the node, and the short-circuit
                // keeps the executor from running then; otherwise the executor's result becomes
                // the command's result.
                return testPermission(sender) && executor.onCommand(sender, this, label, args);
            }
        };
        // Set before registering; a null permission lets every sender through.
        command.setPermission(permission);
        // The plug-in's name is the fallback prefix, so Bukkit also accepts pluginname:label.
        Bukkit.getCommandMap().register(plugin.getName(), command);
    }

    public void registerListener(Listener listener) {
        Bukkit.getPluginManager().registerEvents(listener, plugin);
    }

    public File dataFolder() {
        return plugin.getDataFolder();
    }

    public FileConfiguration config() {
        return plugin.getConfig();
    }

    public Logger logger() {
        return plugin.getLogger();
    }

    /**
     * Ticks come first here but last in the scheduler call.
     */
    public void runLater(long ticks, Runnable task) {
        Bukkit.getScheduler().runTaskLater(plugin, task, ticks);
    }
}
