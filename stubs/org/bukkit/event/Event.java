// Stand-in for Bukkit Event.
package org.bukkit.event;

public abstract class Event {}
