// Stand-in for Bukkit EventPriority.
package org.bukkit.event;

public enum EventPriority { NORMAL, MONITOR }
