/*
 * Drives the plug-in end to end on the stub server: restart loads it afresh into a temporary
 * plugins folder and readies an op who sneaks with an iron axe, and fell builds a small tree, cuts
 * it and ticks the scheduler once. Listeners added through onBreak see the same break events as
 * the plug-in, so tests can cancel breaks or suppress drops. The cases cover what falls, the
 * toggle command, a stored opt-out across a restart and each condition that blocks felling.
 */
package de.galvedor.treecapitator;

import static org.bukkit.Material.AIR;
import static org.bukkit.Material.OAK_LEAVES;
import static org.bukkit.Material.OAK_LOG;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TreeAddonTest {

    /**
     * Fresh per test, so files one test writes, such as disabled.yml, never reach another.
     */
    @TempDir
    Path plugins;
    final World world = new World();
    final Player player = new Player(UUID.randomUUID());

    @BeforeEach
    void restart() throws Exception {
        // Drops every listener and permission, onBreak ones included, so a mid-test restart keeps
        // only the plug-in's own.
        Bukkit.getPluginManager().clearPlugins();
        Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().loadPlugin(plugins.toFile()));
        player.setOp(true);
        player.setSneaking(true);
        player.getInventory().setItemInMainHand(new ItemStack(Material.IRON_AXE));
    }

    /** Logs y=0..4, crown beside the top, cut at y=1. */
    Material fell(int x, Material log, Material leaf) {
        // Crown at (x+1,4) and (x+2,4); oak leaves get distances 1 and 2 after setType, which
        // clears block data, and other crown types get none.
        for (int y = 0; y <= 4; y++) world.getBlockAt(x, y, 0).setType(log);
        for (int d = 1; d <= 2; d++) {
            world.getBlockAt(x + d, 4, 0).setType(leaf);
            world.getBlockAt(x + d, 4, 0).setBlockData(leaf == OAK_LEAVES ? new Leaves(d, false) : null);
        }
        player.breakBlock(world.getBlockAt(x, 1, 0));
        Bukkit.getScheduler().tick();
        return at(x, 3);
    }

    Material at(int x, int y) {
        return world.getBlockAt(x, y, 0).getType();
    }

    void onBreak(Consumer<BlockBreakEvent> handler) {
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(BlockBreakEvent event) { handler.accept(event); }
        }, null);
    }

    @Test
    void fellsTheTrunkAboveTheCut() {
        world.getBlockAt(-1, 2, 0).setType(Material.BIRCH_LOG);
        fell(0, OAK_LOG, OAK_LEAVES);
        assertEquals(List.of(OAK_LOG, AIR, AIR, AIR, Material.BIRCH_LOG),
                List.of(at(0, 0), at(0, 2), at(0, 3), at(0, 4), at(-1, 2)));
    }

    @Test
    void clearsTheCrownAsOtherListenersAllow() {
        // These listeners also see the crown breaks: the wart block at (7,4) is spared and the
        // leaf at (2,4) leaves no drop.
        onBreak(event -> event.setCancelled(event.getBlock().getX() == 7));
        onBreak(event -> event.setDropItems(event.getBlock().getX() != 2));
        fell(0, OAK_LOG, OAK_LEAVES);
        fell(5, Material.CRIMSON_STEM, Material.NETHER_WART_BLOCK);
        assertEquals(List.of(AIR, AIR, AIR, Material.NETHER_WART_BLOCK),
                List.of(at(1, 4), at(2, 4), at(6, 4), at(7, 4)));
        assertEquals(1, world.getDrops().stream().filter(OAK_LEAVES::equals).count());
    }

    @Test
    void togglesPerPlayer() {
        List<String> console = new ArrayList<>();
        Player stranger = new Player(UUID.randomUUID());
        // tc turns the player off and the alias baumfaeller back on, so the closing fell still
        // fells.
        Bukkit.dispatchCommand(player, "tc");
        Bukkit.dispatchCommand(player, "baumfaeller");
        Bukkit.dispatchCommand(stranger, "treecapitator");
        // Has every permission but is not a Player, so it gets the players-only reply.
        Bukkit.dispatchCommand(new CommandSender() {
            public void sendMessage(String message) { console.add(message); }
            public boolean hasPermission(String node) { return true; }
        }, "tc");
        assertEquals(List.of("§2[Baumfäller]§r §7Baumfäller aus.", "§2[Baumfäller]§r §aBaumfäller an."),
                player.getMessages());
        assertEquals(List.of("§2[Baumfäller]§r §cNur für Spieler."), console);
        assertEquals(List.of("No permission."), stranger.getMessages());
        assertEquals(AIR, fell(0, OAK_LOG, OAK_LEAVES));
    }

    @Test
    void optOutSurvivesARestartAndABrokenEntry() throws Exception {
        Bukkit.dispatchCommand(player, "tc");
        Path stored = plugins.resolve("Treecapitator/disabled.yml");
        // Prepends a non-UUID entry to the stored flow-style list; after the restart the opt-out
        // must still hold.
        Files.writeString(stored, Files.readString(stored).replace("[", "[kaputt, "));
        restart();
        assertEquals(OAK_LOG, fell(0, OAK_LOG, OAK_LEAVES));
    }

    @ParameterizedTest
    @ValueSource(strings = {"standing", "stick", "creative", "stranger", "stripped", "bare", "cancelled"})
    void checksStopTheFelling(String why) {
        // Stripped logs count as logs in the stub's tag yet must not be felled.
        Material log = why.equals("stripped") ? Material.STRIPPED_OAK_LOG : OAK_LOG;
        switch (why) {
            case "standing" -> player.setSneaking(false);
            case "stick" -> player.getInventory().setItemInMainHand(new ItemStack(Material.STICK));
            case "creative" -> player.setGameMode(GameMode.CREATIVE);
            case "stranger" -> player.setOp(false);
            // Cancels only the player's own cut at y=1.
            case "cancelled" -> onBreak(event -> event.setCancelled(event.getBlock().getY() == 1));
        }
        // For bare no crown is placed, and a crownless trunk must stay.
        Material leaf = why.equals("bare") ? AIR : OAK_LEAVES;
        assertEquals(List.of(log, leaf), List.of(fell(0, log, leaf), at(1, 4)));
    }
}
