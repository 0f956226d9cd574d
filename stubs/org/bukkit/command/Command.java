// Stand-in for Bukkit Command.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    final String name;
    final List<String> aliases;
    private String permission;

    /**
     * Description and usage message are discarded in this stub.
     */
    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public void setPermission(String permission) { this.permission = permission; }

    public boolean testPermission(CommandSender sender) {
        if (permission == null || sender.hasPermission(permission)) return true;
        sender.sendMessage("No permission.");
        return false;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
