// Stand-in for Bukkit Block.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private BlockData data;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public World getWorld() { return world; }
    public Material getType() { return type; }
    public BlockData getBlockData() { return data; }
    public void setBlockData(BlockData data) { this.data = data; }

    public void setType(Material type) {
        this.type = type;
        data = null;
    }

    /**
     * Ignores its arguments and drops the block's own type; Bukkit's drops depend on the tool.
     */
    public boolean breakNaturally(ItemStack tool, boolean triggerEffect, boolean dropExperience) {
        world.getDrops().add(type);
        setType(Material.AIR);
        return true;
    }
}
