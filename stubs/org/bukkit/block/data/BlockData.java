// Stand-in for Bukkit BlockData.
package org.bukkit.block.data;

public interface BlockData {}
