/*
 * Robolectric tests of the level select. Stored stars, scores and gems appear on its pages and in
 * the gallery, only open levels start a Play, and the difficulty choice, page arrows and back keys
 * lead where expected. Taps are world points of the screen's controls, with y growing upward.
 */
package com.drabeza.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.drabeza.board.controller.Levels;
import com.drabeza.board.controller.Menu;
import com.drabeza.board.controller.Play;
import com.drabeza.board.dialog.Difficulty;
import com.drabeza.board.dialog.Gallery;
import com.drabeza.board.model.Level;
import com.drabeza.board.view.Cell;
import com.drabeza.board.view.Gem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Test
    public void thePagesShowStoredProgressAndOnlyOpenLevelsStart() {
        Player player = new Player(true);
        // Level 2 gets 3 stars and level 40 is opened with 0. Scores of 100 and 50 add to the
        // total of 150 the screen shows.
        player.game.stored.setLevel(2, 3);
        player.game.stored.setLevel(40, 0);
        player.game.stored.setScore(1, 100);
        player.game.stored.setScore(2, 50);
        player.tap(635, 310);
        Levels levels = (Levels) player.screen();
        boolean[] shown = Player.field(levels, "ons");
        Cell[][] pages = Player.field(levels, "pages");
        // 28 pages of 36 cells cover the 990 levels (28*36 = 1008). On the first page, cell 1
        // shows level 2's 3 stars, and cell 2 is still locked.
        assertEquals(28, pages.length);
        assertEquals(36, pages[0].length);
        assertTrue(shown[1]);
        assertEquals(150L, (long) Player.field(levels, "score"));
        assertEquals(3, pages[0][1].getValue());
        assertTrue(pages[0][2].isLocked());

        Difficulty mode = Player.field(levels, "mode");
        assertTrue(mode.isVisible());
        // The difficulty dialog opens with the screen, and the tap at (642,256) closes it with
        // mode 3 stored.
        player.tap(642, 256);
        assertFalse(mode.isVisible());
        assertEquals(3, player.game.stored.getMode());

        // The arrows at x 55 and 1250 switch the shown page. Two left taps show flag 0, one right
        // tap brings back flag 1 alone, and a last left tap goes back again.
        player.tap(55, 347);
        player.tap(55, 347);
        assertTrue(shown[0]);
        player.tap(1250, 347);
        assertTrue(shown[1]);
        assertFalse(shown[0]);
        player.tap(55, 347);

        // Cell centers lie at 88 plus a column offset plus 55 across and 515 plus 77 up. The cell
        // 250 across is locked, so the screen stays, while the one 125 across starts Play for
        // level 2.
        player.tap(88 + 250 + 55, 515 + 77);
        assertSame(levels, player.screen());
        player.tap(88 + 125 + 55, 515 + 77);
        Screen play = player.screen();
        assertTrue(play instanceof Play);
        assertEquals(2, ((Level) Player.field(play, "level")).getLevel());
    }

    @Test
    public void theCoinOpensTheGalleryOfCollectedGemsAndBackReturnsToTheMenu() {
        Player player = new Player(true);
        // Gem 7 is collected, so the gallery shows it at gems[1][2] while gems[0][0] stays hidden.
        player.game.stored.setGem(7, 1);
        player.tap(635, 310);
        // A single ESCAPE does not leave the level select: its gallery is read next, and only the
        // BACK at the end returns to the menu.
        player.key(Input.Keys.ESCAPE);
        Gallery gallery = Player.field(player.screen(), "gallery");
        player.tap(127, 759);
        assertTrue(gallery.isVisible());
        Gem[][] gems = Player.field(gallery, "gems");
        assertFalse(gems[1][2].isHidden());
        assertTrue(gems[0][0].isHidden());
        player.tap(895, 623);
        assertFalse(gallery.isVisible());
        player.key(Input.Keys.BACK);
        assertTrue(player.screen() instanceof Menu);
    }
}
