/*
 * Holds the tree geometry as pure graph searches over integer positions. World access is passed in
 * as callbacks, so the logic runs without Bukkit. find collects the connected logs and reports
 * whether any leaf touches them. crown then starts from those logs and walks outward through the
 * leaves.
 */
package de.galvedor.treecapitator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/** Reine Baum-Logik ohne Bukkit-Typen. */
final class TreeLogic {

    private TreeLogic() {}

    record Pos(int x, int y, int z) {}

    record Tree(List<Pos> logs, boolean natural) {}

    /**
     * Sammelt das an die Stammblöcke angrenzende Laub: normales Laub entlang
     * steigender Distanz, Warzenblöcke (-1) bis zu maxDepth Lagen tief.
     * Höchstens maxLeaves Blöcke.
     */
    static List<Pos> crown(Iterable<Pos> seeds, ToIntFunction<Pos> distance,
                           int maxDepth, int maxLeaves) {
        // visited marks every enqueued position, so each block is queued at most once. depth
        // records the wart layer it was reached at.
        List<Pos> result = new ArrayList<>();
        Set<Pos> visited = new HashSet<>();
        Map<Pos, Integer> depth = new HashMap<>();
        ArrayDeque<Pos> queue = new ArrayDeque<>();
        for (Pos seed : seeds) {
            for (int[] face : FACES) {
                Pos neighbor = new Pos(seed.x() + face[0], seed.y() + face[1], seed.z() + face[2]);
                int value = distance.applyAsInt(neighbor);
                // Only blocks directly next to a seed start the crown: leaves at distance 1 or
                // wart blocks (-1).
                if ((value == 1 || value == -1) && visited.add(neighbor)) {
                    depth.put(neighbor, 1);
                    queue.add(neighbor);
                }
            }
        }
        // The cap is checked before each removal from the queue, so at most maxLeaves positions
        // are returned, and 0 gives an empty list.
        while (!queue.isEmpty() && result.size() < maxLeaves) {
            Pos pos = queue.poll();
            result.add(pos);
            int value = distance.applyAsInt(pos);
            int tier = depth.get(pos);
            for (int[] face : FACES) {
                Pos neighbor = new Pos(pos.x() + face[0], pos.y() + face[1], pos.z() + face[2]);
                if (visited.contains(neighbor)) continue;
                int d = distance.applyAsInt(neighbor);
                // From a normal leaf of distance 2, only neighbours of distance 3 are taken.
                // Leaves of equal or lower distance belong closer to some other log. From a wart
                // block, only further wart blocks are taken, up to tier maxDepth. With maxDepth 6,
                // a tier-5 block adds tier 6, and a tier-6 block adds nothing.
                boolean fits = d != 0 && (value > 0
                        ? d == value + 1          // Normal-Laub: vom Stamm weg waechst das Level
                        : d == -1 && tier < maxDepth); // Warzen-Kette: naechste Lage
                if (fits) {
                    visited.add(neighbor);
                    depth.put(neighbor, tier + 1);
                    queue.add(neighbor);
                }
            }
        }
        return result;
    }

    private static final int[][] FACES = {
            {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};

    /**
     * BFS über alle 26 Nachbarn, nur auf und über der Starthöhe. Der Baum gilt
     * als natürlich, sobald irgendwo Laub angrenzt.
     */
    static Tree find(Pos start, Predicate<Pos> isLog, Predicate<Pos> isLeaf, int maxBlocks) {
        List<Pos> logs = new ArrayList<>();
        // The start is marked seen from the beginning, so it is never added to logs; the player's
        // own break removes it.
        Set<Pos> seen = new HashSet<>(Set.of(start));
        ArrayDeque<Pos> queue = new ArrayDeque<>(List.of(start));
        boolean natural = false;

        while (!queue.isEmpty()) {
            Pos pos = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        Pos next = new Pos(pos.x() + dx, pos.y() + dy, pos.z() + dz);
                        // The leaf check comes before the height filter, so leaves below the start
                        // also make the tree natural.
                        if (!natural && isLeaf.test(next)) natural = true;
                        // For example, with the start at y=64, a log at y=63 is never taken, so
                        // the stump and roots below the cut stay.
                        if (next.y() < start.y()) continue;
                        // Once maxBlocks logs are found, no more are added, but the queue still
                        // drains so the leaf check keeps running.
                        if (logs.size() >= maxBlocks || seen.contains(next)) continue;
                        if (!isLog.test(next)) continue;
                        seen.add(next);
                        logs.add(next);
                        queue.add(next);
                    }
                }
            }
        }
        return new Tree(logs, natural);
    }
}
