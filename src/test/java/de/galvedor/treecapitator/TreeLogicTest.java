/*
 * Unit tests of TreeLogic's search functions on positions in the z=0 plane, with sets and maps in
 * place of world lookups.
 */
package de.galvedor.treecapitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import de.galvedor.treecapitator.TreeLogic.Pos;
import org.junit.jupiter.api.Test;

class TreeLogicTest {

    static Pos p(int x, int y) {
        return new Pos(x, y, 0);
    }

    @Test
    void findTakesDiagonalLogsAboveTheStartUpToTheLimit() {
        // With limit 2, (1,1) and (0,2) are expected in that order; the start, (1,-1) below it and
        // (1,3) are left out.
        Set<Pos> logs = Set.of(p(0, 0), p(1, -1), p(1, 1), p(0, 2), p(1, 3));
        TreeLogic.Tree tree = TreeLogic.find(p(0, 0), logs::contains, p(0, -1)::equals, 2);
        assertEquals(List.of(p(1, 1), p(0, 2)), tree.logs());
        assertTrue(tree.natural());
    }

    @Test
    void crownFollowsRisingDistancesAndWartLayersUpToTheLimits() {
        Map<Pos, Integer> distance = Map.of(p(1, 0), 1, p(2, 0), 2, p(2, 1), 1,
                p(-1, 0), -1, p(-2, 0), -1, p(-3, 0), -1);
        // (2,1) is skipped since its 1 does not rise past the 2 of (2,0), and of the three -1
        // blocks only two are taken.
        assertEquals(Set.of(p(1, 0), p(2, 0), p(-1, 0), p(-2, 0)),
                Set.copyOf(TreeLogic.crown(List.of(p(0, 0)), pos -> distance.getOrDefault(pos, 0), 2, 9)));
        // A last argument of 3 caps the four results at three.
        assertEquals(3, TreeLogic.crown(List.of(p(0, 0)), pos -> distance.getOrDefault(pos, 0), 2, 3).size());
    }
}
