// Stand-in for Bukkit Material.
package org.bukkit;

public enum Material {
    AIR, STICK, IRON_AXE, OAK_LOG, STRIPPED_OAK_LOG, BIRCH_LOG, OAK_LEAVES, CRIMSON_STEM, NETHER_WART_BLOCK
}
