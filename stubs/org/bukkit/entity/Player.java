// Stand-in for Bukkit Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

public class Player implements CommandSender {
    private final UUID id;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking, op;

    public Player(UUID id) { this.id = id; }

    public UUID getUniqueId() { return id; }
    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean isOnline() { return true; }
    public void setOp(boolean op) { this.op = op; }
    public void sendMessage(String message) { messages.add(message); }
    public List<String> getMessages() { return messages; }

    public boolean hasPermission(String node) {
        Permission permission = Bukkit.getPluginManager().getPermission(node);
        return op || permission != null && permission.getDefault() == PermissionDefault.TRUE;
    }

    /**
     * Drops the block's type even in creative mode, where a real break drops nothing.
     */
    public boolean breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        if (event.isDropItems()) return block.breakNaturally(inventory.getItemInMainHand(), true, true);
        block.setType(Material.AIR);
        return true;
    }
}
