// Stand-in for Bukkit Leaves.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

/**
 * Immutable here, with no setters.
 */
public record Leaves(int distance, boolean persistent) implements BlockData {
    public int getDistance() { return distance; }
    public boolean isPersistent() { return persistent; }
}
