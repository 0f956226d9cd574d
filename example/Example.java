// The host's part: plays the server on stubs/, fells an oak, then toggles.
import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class Example {

    public static void main(String[] args) throws Exception {
        File plugins = new File("target/plugins");
        // Clears per-player toggles saved by an earlier run before the plug-in is enabled.
        new File(plugins, "Treecapitator/disabled.yml").delete();
        Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().loadPlugin(plugins));
        // logs from y=0 (under the cut) to 3, leaves above
        World world = new World();
        for (int y = 0; y <= 5; y++) {
            world.getBlockAt(0, y, 0).setType(y < 4 ? Material.OAK_LOG : Material.OAK_LEAVES);
            // Leaves at y=4 and y=5 get distances 1 and 2, set after setType because it clears
            // block data.
            world.getBlockAt(0, y, 0).setBlockData(y < 4 ? null : new Leaves(y - 3, false));
        }
        Player player = new Player(UUID.randomUUID());
        // Op, sneaking and an axe in hand are each needed for the break to fell the tree.
        player.setOp(true);
        player.setSneaking(true);
        player.getInventory().setItemInMainHand(new ItemStack(Material.IRON_AXE));
        player.breakBlock(world.getBlockAt(0, 1, 0));
        // One tick runs delayed tasks due by then before the print.
        Bukkit.getScheduler().tick();
        System.out.println("Gefällt: " + world.getDrops() + ", steht: " + world.getBlockAt(0, 0, 0).getType());
        Bukkit.dispatchCommand(player, "tc");
        System.out.println("Spieler: " + player.getMessages());
        // The console has every permission but is no player, so it gets the players-only reply on
        // standard output.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tc");
    }
}
