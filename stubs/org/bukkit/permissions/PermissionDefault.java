// Stand-in for Bukkit PermissionDefault.
package org.bukkit.permissions;

public enum PermissionDefault { TRUE, OP }
