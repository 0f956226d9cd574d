/*
 * Fells a whole tree when a player in survival mode breaks an unstripped log with an axe, and can
 * also clear the leaves attached to it. onBreak runs the checks, asks TreeLogic for the connected
 * logs and crown, then breaks them one tick later. The busy set blocks re-entry from the break
 * events that this triggers. The off set holds per-player opt-outs; it is loaded from disabled.yml
 * on enable and rewritten on every toggle command.
 */
package de.galvedor.treecapitator;

import de.galvedor.api.AwdAddon;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/** Bricht einen ganzen Baum, wenn man mit der Axt einen Stamm einschlägt. */
public final class TreeAddon extends AwdAddon implements Listener, CommandExecutor {

    /** Spieler, deren Stamm gerade automatisch (nicht von Hand) zerlegt wird. */
    private final Set<UUID> busy = new HashSet<>();
    /** Spieler, die Treecapitator deaktiviert haben; bleibt über Restarts erhalten. */
    private final Set<UUID> off = new HashSet<>();

    @Override
    public void onEnable() {
        ctx().registerPermission("awd.treecapitator.use", false);
        File stored = file();
        if (stored.isFile()) {
            // Entries that are not valid UUID strings are skipped, so one bad line does not stop
            // the rest from loading.
            for (String part : YamlConfiguration.loadConfiguration(stored).getStringList("off")) {
                try {
                    off.add(UUID.fromString(part));
                } catch (IllegalArgumentException ignored) {
                    // kaputter Eintrag -- egal
                }
            }
        }
        ctx().registerCommand("treecapitator", "awd.treecapitator.use", this, new String[]{"tc", "baumfaeller"});
        ctx().registerListener(this);
    }

    /**
     * The same file is read in onEnable and rewritten by onCommand.
     */
    private File file() {
        return new File(ctx().dataFolder(), "disabled.yml");
    }

    /** Nachricht mit Farben; wird nicht gesendet, wenn der Text fehlt oder leer ist. */
    private void say(CommandSender to, String key, String... replacements) {
        String resolved = text(key, replacements);
        if (!resolved.isEmpty()) {
            to.sendMessage(resolved);
        }
    }

    private String text(String key, String... replacements) {
        String value = ctx().config().getString("messages." + key, "")
                .replace("{prefix}", ctx().config().getString("messages.prefix", ""));
        // Replacements come in key/value pairs. An unpaired trailing element is ignored. For
        // example, ("count", "5") turns {count} into 5.
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            value = value.replace("{" + replacements[i] + "}", replacements[i + 1]);
        }
        return ChatColor.translateAlternateColorCodes('&', value);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            say(sender, "only-players");
            return true;
        }
        // This toggles the setting: add returns true only when the player was not yet in the set,
        // which means they just turned it off. Otherwise the existing entry is removed.
        boolean disabled = off.add(player.getUniqueId());
        if (!disabled) off.remove(player.getUniqueId());

        YamlConfiguration stored = new YamlConfiguration();
        // The whole set is written each time, so the file always mirrors memory.
        stored.set("off", off.stream().map(UUID::toString).toList());
        try {
            stored.save(file());
        } catch (IOException e) {
            ctx().logger().warning("disabled.yml nicht speicherbar: " + e.getMessage());
        }
        say(player, disabled ? "off" : "on");
        return true;
    }

    private static boolean axe(Player player) {
        return Tag.ITEMS_AXES.isTagged(player.getInventory().getItemInMainHand().getType());
    }

    /** -1 für Warzenblöcke, Distanz bei nicht persistentem Laub, sonst 0. */
    private static int leafDistance(Block block) {
        if (Tag.WART_BLOCKS.isTagged(block.getType())) return -1;
        // Persistent leaves and all non-leaf blocks give 0, which crown treats as a block it
        // cannot enter.
        return block.getBlockData() instanceof Leaves data && !data.isPersistent() ? data.getDistance() : 0;
    }

    private static boolean leaf(Block block) {
        if (Tag.WART_BLOCKS.isTagged(block.getType())) return true;
        return block.getBlockData() instanceof Leaves data && !data.isPersistent();
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block start = event.getBlock();
        Material type = start.getType();
        // player.breakBlock and breakCrown fire BlockBreakEvents for this same player. Without
        // this check, every broken log would start its own tree scan.
        if (busy.contains(player.getUniqueId())) return;
        if (!Tag.LOGS.isTagged(type)) return;
        if (type.name().startsWith("STRIPPED_")) return;
        if (player.getGameMode() != GameMode.SURVIVAL) return;
        if (!player.hasPermission("awd.treecapitator.use")) return;
        if (off.contains(player.getUniqueId())) return;
        if (!axe(player)) return;
        if (ctx().config().getBoolean("require-sneak", true) && !player.isSneaking()) return;

        World world = start.getWorld();
        // Only blocks of exactly the broken log's type count as trunk, so a touching tree of
        // another wood type is left standing. The limit is forced to at least 1.
        TreeLogic.Tree tree = TreeLogic.find(
                new TreeLogic.Pos(start.getX(), start.getY(), start.getZ()),
                pos -> world.getBlockAt(pos.x(), pos.y(), pos.z()).getType() == type,
                pos -> leaf(world.getBlockAt(pos.x(), pos.y(), pos.z())),
                Math.max(1, ctx().config().getInt("max-blocks", 128)));

        if (tree.logs().isEmpty()) return;
        if (ctx().config().getBoolean("require-leaves", true) && !tree.natural()) return;

        List<TreeLogic.Pos> logs = tree.logs();
        List<TreeLogic.Pos> crown = List.of();
        FileConfiguration config = ctx().config();
        if (config.getBoolean("crown.enabled", true)
                && (player.isSneaking() || !config.getBoolean("crown.require-sneak", true))) {
            List<TreeLogic.Pos> seeds = new ArrayList<>(logs);
            // The start block is never in tree.logs, so it is added as a seed so that leaves
            // touching it are collected too.
            seeds.add(new TreeLogic.Pos(start.getX(), start.getY(), start.getZ()));
            crown = TreeLogic.crown(seeds,
                    pos -> leafDistance(world.getBlockAt(pos.x(), pos.y(), pos.z())),
                    Math.max(1, config.getInt("crown.nether-depth", 6)),
                    Math.max(0, config.getInt("crown.max-leaves", 512)));
        }
        // crown is reassigned above, so the lambda needs this separate final copy.
        List<TreeLogic.Pos> crownPositions = crown;
        busy.add(player.getUniqueId());
        // einen Tick später ausführen
        ctx().runLater(1L, () -> {
            try {
                for (TreeLogic.Pos pos : logs) {
                    // Stops if the player left or no longer holds an axe. Blocks that changed type
                    // since the scan are skipped.
                    if (!player.isOnline() || !axe(player)) break;
                    Block block = world.getBlockAt(pos.x(), pos.y(), pos.z());
                    if (block.getType() != type) continue;
                    player.breakBlock(block);
                }
                breakCrown(player, world, crownPositions);
            } finally {
                busy.remove(player.getUniqueId());
            }
        });
    }

    /** Feuert pro Laubblock ein BlockBreakEvent und entfernt den Block,
     *  mit Drops, sofern das Event sie erlaubt. */
    private void breakCrown(Player player, World world, List<TreeLogic.Pos> leaves) {
        for (TreeLogic.Pos pos : leaves) {
            if (!player.isOnline()) return;
            Block block = world.getBlockAt(pos.x(), pos.y(), pos.z());
            // The scan ran a tick earlier, so a block that is now 0 (no longer leaf or wart) is
            // left alone.
            if (leafDistance(block) == 0) continue; // inzwischen kein Laub mehr
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            // Other listeners can cancel the break or turn off drops, just as for a manual break.
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) continue;
            if (event.isDropItems()) {
                block.breakNaturally(new ItemStack(Material.AIR), true, false);
            } else {
                block.setType(Material.AIR);
            }
        }
    }
}
