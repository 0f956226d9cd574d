// Stand-in for Bukkit Permission.
package org.bukkit.permissions;

public record Permission(String name, PermissionDefault def) {
    public String getName() { return name; }
    public PermissionDefault getDefault() { return def; }
}
