// Stand-in for Bukkit Tag.
package org.bukkit;

/**
 * Name-suffix rules here, not server tag sets.
 */
public interface Tag<T> {
    Tag<Material> LOGS = m -> m.name().endsWith("_LOG") || m.name().endsWith("_STEM");
    Tag<Material> ITEMS_AXES = m -> m.name().endsWith("_AXE");
    Tag<Material> WART_BLOCKS = m -> m.name().endsWith("_WART_BLOCK");

    boolean isTagged(T item);
}
