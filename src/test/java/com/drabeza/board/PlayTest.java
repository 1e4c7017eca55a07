/*
 * Robolectric tests of a level in play, mostly opened through Player.play, which seeds the draw
 * with Random(1) and clears bonus tiles. They cover the instructions, matching, board shifting,
 * the timer, hints, pause, bonus rewards, winning and failing. Tiles are rearranged by setting
 * their values and visibility, and Play's private fields are read and written by reflection to
 * reach each state.
 */
package com.drabeza.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.drabeza.board.controller.Levels;
import com.drabeza.board.controller.Menu;
import com.drabeza.board.controller.Play;
import com.drabeza.board.dialog.Boost;
import com.drabeza.board.dialog.Complete;
import com.drabeza.board.dialog.Hint;
import com.drabeza.board.dialog.Instructions;
import com.drabeza.board.model.Level;
import com.drabeza.board.model.Line;
import com.drabeza.board.model.Tile;
import com.drabeza.board.view.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Typed readers of Play's private fields; the cast in each return fails if the field holds
     * another type.
     */
    private static boolean flag(Play play, String name) {
        return Player.field(play, name);
    }

    private static float timer(Play play) {
        return Player.field(play, "timer");
    }

    private static int score(Play play) {
        return Player.field(play, "score");
    }

    @Test
    public void theInstructionsTurnTheirHelpPagesThenStartTheLevel() {
        Player player = new Player(true);
        // Set directly rather than through play, so the instructions stay open and the start tap
        // has not happened.
        Play play = new Play(player.game, 1);
        player.game.setScreen(play);
        boolean[] pages = Player.field(Player.field(play, "starting"), "pages");
        // (650,180) opens the help pages and (643,155) turns them. The tap after page 5 wraps back
        // to flag 0.
        player.tap(650, 180);
        assertTrue(pages[1]);
        for (int page = 2; page <= 5; page++) {
            player.tap(643, 155);
            assertTrue(pages[page]);
        }
        player.tap(643, 155);
        assertTrue(pages[0]);
        // A 5-second frame takes the timer from 180 to 175, yet started stays false until the tap
        // at (650,290).
        player.delta = 5;
        player.frame();
        assertEquals(175f, timer(play), 0f);
        assertFalse(flag(play, "started"));
        player.tap(650, 290);
        assertTrue(flag(play, "started"));
    }

    @Test
    public void twoEqualTilesJoinedByAtMostThreeLinesAreRemovedAndScoredOthersAreDropped() {
        Player player = new Player(true);
        Play play = player.play(1);
        Tile[][] tiles = player.tiles();
        Level level = Player.field(play, "level");

        // Tiles (1,1) and (3,5) take the value of (0,0). Tile (3,3) gets a different one, 2 when
        // that value is 1 and 1 otherwise.
        tiles[1][1].setValue(tiles[0][0].getValue());
        tiles[3][3].setValue(tiles[0][0].getValue() == 1 ? 2 : 1);
        tiles[3][5].setValue(tiles[1][1].getValue());
        // Both pairs are dropped, the unequal pair and the equal pair that this draw does not let
        // join: each tile stays visible and unselected, and the score stays 0.
        for (Tile[] pair : new Tile[][] {{tiles[1][1], tiles[3][3]}, {tiles[1][1], tiles[3][5]}}) {
            player.tap(pair[0], pair[1]);
            for (Tile tile : pair) {
                assertTrue(tile.isVisible());
                assertFalse(tile.isSelected());
            }
        }
        assertEquals(0, score(play));

        // Tries every ordered pair of distinct equal tiles. lines stays null until checkTwoPoints
        // joins a pair, and the condition then skips every later pair.
        Tile first = null, second = null;
        Line[] lines = null;
        for (Tile[] row : tiles) {
            for (Tile a : row) {
                for (Tile[] other : tiles) {
                    for (Tile b : other) {
                        if (lines == null && a != b && a.getValue() == b.getValue()) {
                            lines = Functions.checkTwoPoints(a.getCoordinate(), b.getCoordinate(), tiles, level);
                            first = a;
                            second = b;
                        }
                    }
                }
            }
        }
        assertNotNull(lines);
        player.tap(first, second);
        assertFalse(first.isVisible());
        assertFalse(second.isVisible());
        // Ten points per line of the path, for example 30 for a three-line path.
        assertEquals(Functions.countLines(lines) * 10, score(play));
    }

    @Test
    public void afterAMatchTheBoardShiftsByTheLevelsDirection() {
        Player player = new Player(true);
        // On level 2, pairs are matched in columns 0 and 1 of rows 0 and 1, the second while the
        // first one's line still shows.
        player.play(2);
        int textures = player.textures;
        Tile[][] tiles = player.tiles();
        tiles[0][1].setValue(tiles[0][0].getValue());
        tiles[1][1].setValue(tiles[1][0].getValue());
        player.tap(tiles[0][0], tiles[0][1]);
        // the second pair while the first one's line still shows
        player.tap(tiles[1][0], tiles[1][1]);
        // Two 0.6-second frames let the lines end and the shift run. Each row then has its tiles
        // closed up through index 9, with 10 and 11 empty.
        player.delta = 0.6f;
        player.frame();
        player.frame();
        for (Tile[] row : new Tile[][] {tiles[0], tiles[1]}) {
            assertTrue(row[0].isVisible());
            assertTrue(row[9].isVisible());
            assertFalse(row[10].isVisible());
            assertFalse(row[11].isVisible());
        }
        // The shift made no net new textures.
        assertEquals(textures, player.textures);
    }

    @Test
    public void theTimerRunsOnlyWhileNoDialogIsOpenAndTheHeaderFollowsIt() {
        Player player = new Player(true);
        Play play = player.play(1);
        // One 1-second frame takes a second off the timer. The header's time follows it within a
        // second and shows 6 hints.
        float start = timer(play);
        player.delta = 1;
        player.frame();
        assertEquals(start - 1, timer(play), 0.001f);
        Header header = Player.field(play, "header");
        assertEquals(timer(play), (float) Player.field(header, "time"), 1f);
        assertEquals(6, (int) Player.field(header, "hint"));
        // After the pause tap at (1163,735), the next frame leaves the timer unchanged.
        player.tap(1163, 735);
        player.frame();
        assertEquals(start - 1, timer(play), 0.001f);
    }

    @Test
    public void aHintBlinksAJoinablePairOnceCooledDownAndSaysWhyWhenItCannot() {
        Player player = new Player(true);
        Play play = player.play(1);
        // A hint tap this early opens the hint dialog with its time near 10 and over false. The
        // tap at (902,567) closes it.
        player.tap(1045, 735);
        assertTrue(flag(play, "hinted"));
        Hint hint = Player.field(play, "hint");
        assertFalse(Player.field(hint, "over"));
        assertEquals(10f, (float) Player.field(hint, "time"), 0.1f);
        player.tap(902, 567);
        assertFalse(flag(play, "hinted"));

        // Eleven 1-second frames pass that time. The next hint tap then uses one of the 6 hints,
        // leaving 5, and marks one pair.
        player.delta = 1;
        for (int i = 0; i < 11; i++) {
            player.frame();
        }
        player.tap(1045, 735);
        assertFalse(flag(play, "hinted"));
        assertEquals(5, (int) Player.field(play, "hints"));
        // Exactly two tiles are marked, and they must be equal and joinable.
        Tile first = null, second = null;
        for (Tile[] row : player.tiles()) {
            for (Tile tile : row) {
                if (tile.isHinted()) {
                    if (first == null) {
                        first = tile;
                    } else {
                        assertTrue(second == null);
                        second = tile;
                    }
                }
            }
        }
        assertEquals(first.getValue(), second.getValue());
        assertNotNull(Functions.checkTwoPoints(first.getCoordinate(), second.getCoordinate(), player.tiles(), Player.field(play, "level")));

        // With no hints left, the dialog opens with over set.
        Player.set(play, "hints", 0);
        player.tap(1045, 735);
        assertTrue((boolean) Player.field(Player.field(play, "hint"), "over"));
    }

    @Test
    public void pauseResumesRestartsTheLevelOrGoesToTheMenu() {
        Player player = new Player(true);
        int textures = player.textures;
        Play play = player.play(1);
        // (1163,735) pauses and (529,270) resumes; ESCAPE pauses and BACK resumes; the game's own
        // pause also pauses.
        player.tap(1163, 735);
        assertTrue(flag(play, "paused"));
        player.tap(529, 270);
        assertFalse(flag(play, "paused"));
        player.key(Input.Keys.ESCAPE);
        assertTrue(flag(play, "paused"));
        player.key(Input.Keys.BACK);
        assertFalse(flag(play, "paused"));
        player.game.pause();
        assertTrue(flag(play, "paused"));
        // (649,270) restarts as a new Play of level 1. After it starts, pausing and tapping
        // (769,270) leads to the menu with textures back at their startup count.
        player.tap(649, 270);
        Play again = (Play) player.screen();
        assertNotSame(play, again);
        assertEquals(1, ((Level) Player.field(again, "level")).getLevel());
        player.tap(650, 290);
        player.tap(1163, 735);
        player.tap(769, 270);
        assertTrue(player.screen() instanceof Menu);
        assertEquals(textures, player.textures);
    }

    @Test
    public void aBonusTileOpensItsBoostAndAGemItsRewardEachWithItsAchievement() {
        Player player = new Player(true);
        Play play = player.play(1);
        Tile[][] tiles = player.tiles();
        // A bonus of 1 on the matched tile opens the boost with 14 seconds. While it shows, a
        // frame leaves the timer alone, and closing it at (640,254) adds 14 less that frame's
        // delta and unlocks achievement 1.
        tiles[0][1].setValue(tiles[0][0].getValue());
        tiles[0][0].setBonus(1);
        player.tap(tiles[0][0], tiles[0][1]);
        assertTrue(flag(play, "boosted"));
        assertEquals("You have +14 seconds", Player.field(Player.field(play, "boost"), "text"));
        float before = timer(play);
        player.frame();
        assertEquals(before, timer(play), 0f);
        player.tap(640, 254);
        assertFalse(flag(play, "boosted"));
        assertEquals(before + 14 - player.delta, timer(play), 0.001f);
        assertTrue(player.launcher.games.unlocked().contains(1));

        // A 0.6-second frame lets the first match end before the next one.
        player.delta = 0.6f;
        player.frame();
        // A bonus of 12 gives 500 extra points on top of the 10-point one-line match, collects gem
        // 2 and unlocks achievement 11.
        tiles[2][1].setValue(tiles[2][0].getValue());
        tiles[2][1].setBonus(12);
        int score = score(play);
        player.tap(tiles[2][0], tiles[2][1]);
        Boost boost = Player.field(play, "boost");
        assertEquals("+500 extra points", Player.field(boost, "text"));
        player.tap(640, 254);
        assertEquals(score + 10 + 500, score(play));
        assertEquals(1, player.game.stored.getGem(2));
        assertTrue(player.launcher.games.unlocked().contains(11));
    }

    /** Leaves only two joined equal tiles on the board and matches them. */
    private static void lastPair(Player player) {
        // Hides every tile, then shows (0,0) and (0,1) with equal values, so their match empties
        // the board.
        Tile[][] tiles = player.tiles();
        for (Tile[] row : tiles) {
            for (Tile tile : row) {
                tile.setVisible(false);
            }
        }
        tiles[0][0].setVisible(true);
        tiles[0][1].setVisible(true);
        tiles[0][1].setValue(tiles[0][0].getValue());
        player.tap(tiles[0][0], tiles[0][1]);
    }

    @Test
    public void winningGivesStarsAndPointsOpensTheNextLevelAndSubmitsTheTotal() {
        Player player = new Player(true);
        // The 10000 stored for level 7 plus the 290 won on level 20 make the 10290 best total
        // submitted.
        player.game.stored.setScore(7, 10000);
        Play play = player.play(20);
        lastPair(player);
        assertTrue(flag(play, "completed"));
        assertEquals(3, (int) Player.field(play, "stars"));
        // 290 is 10 for the one-line last pair plus 6*10 plus 22*10. The win stores 3 stars and
        // 290 for level 20, opens level 21 at 0 stars and unlocks achievements 29 and 41.
        assertEquals(10 + 6 * 10 + 22 * 10, score(play));
        assertEquals(0, player.game.stored.getLevel(21));
        assertEquals(3, player.game.stored.getLevel(20));
        assertEquals(290, player.game.stored.getScore(20));
        assertEquals(10290, player.launcher.games.best());
        assertTrue(player.launcher.games.unlocked().containsAll(java.util.Arrays.asList(29, 41)));

        // Next at (650,162) opens level 21 and shows one interstitial.
        int[] ads = Player.countAds();
        player.tap(650, 162);
        assertEquals(21, ((Level) Player.field(player.screen(), "level")).getLevel());
        assertEquals(1, ads[0]);

        // With 16 seconds and no hints left, the win gives 0 stars and 30 points (10 + 10*2), and
        // level 21 stays at 0 stars.
        play = player.play(21);
        Player.set(play, "timer", 16f);
        Player.set(play, "hints", 0);
        lastPair(player);
        assertEquals(0, (int) Player.field(play, "stars"));
        assertEquals(10 + 10 * 2, score(play));
        assertEquals(0, player.game.stored.getLevel(21));
    }

    @Test
    public void runningOutOfTimeFailsTheLevelWithRetryAndMenuButNoNext() {
        Player player = new Player(true);
        Play play = player.play(1);
        // A timer of 0.01 runs out on the first frame, and the second frame has the dialog up with
        // win false.
        Player.set(play, "timer", 0.01f);
        player.frame();
        player.frame();
        Complete complete = Player.field(play, "complete");
        assertTrue(flag(play, "completed"));
        assertFalse(Player.field(complete, "win"));
        // Next at (650,162) does nothing here. Retry at (530,162) builds a new Play and shows one
        // interstitial.
        int[] ads = Player.countAds();
        player.tap(650, 162);
        assertSame(play, player.screen());
        player.tap(530, 162);
        assertNotSame(play, player.screen());
        assertEquals(1, ads[0]);

        // With no-ads stored, the menu button at (770,162) leads to the menu, and the ad count
        // stays at 1.
        player.game.stored.setNoAds(true);
        play = player.play(1);
        Player.set(play, "timer", 0.01f);
        player.frame();
        player.frame();
        player.tap(770, 162);
        assertTrue(player.screen() instanceof Menu);
        assertEquals(1, ads[0]);
    }
}
