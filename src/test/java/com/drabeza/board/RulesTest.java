/*
 * Tests the tile-joining rules and the board setup by driving Board, Level and Functions directly.
 * Each test gets the game's asset from a new Player(true), builds a Board for a Level and works on
 * its tile grid. The tests then change tile visibility or values and check either the number of
 * segments Functions.checkTwoPoints finds between two cells or how a level fills its board.
 */
package com.drabeza.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;
import com.drabeza.board.model.Asset;
import com.drabeza.board.model.Level;
import com.drabeza.board.model.Line;
import com.drabeza.board.model.Tile;
import com.drabeza.board.view.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Every board in these tests is built with the same two fixed vectors, so only the asset and
     * the level vary.
     */
    private static Board board(Asset asset, Level level) {
        return new Board(asset, new Vector2(28, 30), new Vector2(1224, 640), level);
    }

    /**
     * A null result from checkTwoPoints means no route and becomes 0; otherwise countLines gives
     * the segment count, so 1 is a straight line, 2 one turn and 3 two turns.
     */
    private static int lines(Tile[][] tiles, Level level, int x1, int y1, int x2, int y2) {
        Line[] lines = Functions.checkTwoPoints(new Vector2(x1, y1), new Vector2(x2, y2), tiles, level);
        return lines == null ? 0 : Functions.countLines(lines);
    }

    @Test
    public void tilesJoinByAStraightLineOneTurnOrTwoTurnsAndNotThroughOtherTiles() {
        // Hiding every tile leaves an empty grid, so only the tiles made visible again below can
        // block a route.
        Level level = new Level(1);
        Tile[][] tiles = board(new Player(true).game.asset, level).getTiles();
        for (Tile[] row : tiles) {
            for (Tile tile : row) {
                tile.setVisible(false);
            }
        }
        assertEquals(1, lines(tiles, level, 2, 2, 2, 6));
        // The visible tile at (2,4) sits between (2,2) and (2,6), so the straight route is blocked
        // and the best route needs two turns.
        tiles[2][4].setVisible(true);
        assertEquals(3, lines(tiles, level, 2, 2, 2, 6));
        assertEquals(2, lines(tiles, level, 1, 1, 3, 5));
        // (1,5) and (3,1) are the two corners of the one-turn routes from (1,1) to (3,5); blocking
        // both forces a two-turn route.
        tiles[1][5].setVisible(true);
        tiles[3][1].setVisible(true);
        assertEquals(3, lines(tiles, level, 1, 1, 3, 5));
        for (Tile[] row : tiles) {
            for (Tile tile : row) {
                tile.setVisible(true);
            }
        }
        assertEquals(0, lines(tiles, level, 1, 1, 3, 5));
        // Even with every tile visible, the pair (0,2) and (0,9) must still join in three
        // segments.
        assertEquals(3, lines(tiles, level, 0, 2, 0, 9));
    }

    @Test
    public void aBoardWithNoJoinablePairIsReshuffledUntilItHasOne() {
        Level level = new Level(1);
        Board board = board(new Player(true).game.asset, level);
        Tile[][] tiles = board.getTiles();
        // Each tile gets 100 plus its cell index, so no two values match; with 10 columns, tile
        // (2,3) gets 123.
        for (int i = 0; i < level.getRow(); i++) {
            for (int j = 0; j < level.getColumn(); j++) {
                tiles[i][j].setValue(100 + i * level.getColumn() + j);
            }
        }
        tiles[1][1].setValue(7);
        tiles[3][3].setValue(7);
        // Only (1,1) and (3,3) share a value, and they are enclosed by visible tiles, so after
        // checkingBoard they are found again by value and must be joinable.
        board.checkingBoard();
        Tile first = null, second = null;
        for (Tile[] row : tiles) {
            for (Tile tile : row) {
                if (tile.getValue() == 7) {
                    if (first == null) {
                        first = tile;
                    } else {
                        second = tile;
                    }
                }
            }
        }
        assertNotNull(Functions.checkTwoPoints(first.getCoordinate(), second.getCoordinate(), tiles, level));
    }

    @Test
    public void theLargestBoardsGetFourBonusTilesOfDifferentValues() {
        Asset asset = new Player(true).game.asset;
        // Checks 60 levels, 749, 753 up to 985; the set drops repeated values, so four entries
        // means four different bonus values.
        for (int n = 0; n < 60; n++) {
            Tile[][] tiles = board(asset, new Level(749 + n * 4)).getTiles();
            Set<Integer> values = new HashSet<>();
            for (Tile[] row : tiles) {
                for (Tile tile : row) {
                    if (tile.getBonus() != 0) {
                        values.add(tile.getValue());
                    }
                }
            }
            assertEquals(4, values.size());
        }
    }

    @Test
    public void everyLevelGroupFillsItsBoard() {
        // Checks levels 1, 12, 23 up to 980, 90 levels in all; each must supply one value per
        // cell.
        for (int level = 1; level <= 990; level += 11) {
            Level board = new Level(level);
            assertEquals(board.getRow() * board.getColumn(), board.getValues().size());
        }
    }
}
