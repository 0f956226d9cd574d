// Stand-in for Bukkit GameMode.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE }
