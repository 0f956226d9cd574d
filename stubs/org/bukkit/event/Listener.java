// Stand-in for Bukkit Listener.
package org.bukkit.event;

public interface Listener {}
