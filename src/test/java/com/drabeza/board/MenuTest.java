/*
 * Robolectric tests of the main menu. They cover the play button and back keys, the sound and
 * music settings that persist into the next Player, and the rate prompt that appears three days
 * after the stored date and keeps each answer.
 */
package com.drabeza.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.TimeUtils;
import com.drabeza.board.controller.Levels;
import com.drabeza.board.controller.Menu;
import com.drabeza.board.dialog.Rating;
import com.drabeza.board.dialog.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Milliseconds in a day, for the stored dates.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void playOpensTheLevelSelectAndBackLeavesTheGame() {
        Player player = new Player(true);
        // Textures are counted through Player's proxy GL. An equal count back at the menu means
        // every texture made on the way was deleted.
        int textures = player.textures;
        player.tap(635, 310);
        assertTrue(player.screen() instanceof Levels);
        // Two ESCAPEs lead back to the menu, and a third one from the menu exits the app.
        player.key(Input.Keys.ESCAPE);
        player.key(Input.Keys.ESCAPE);
        assertTrue(player.screen() instanceof Menu);
        assertEquals(textures, player.textures);
        assertFalse(player.exited);
        player.key(Input.Keys.ESCAPE);
        assertTrue(player.exited);
    }

    @Test
    public void theSettingsToggleAndStoreSoundAndMusic() {
        Player player = new Player(true);
        Setting setting = Player.field(player.screen(), "setting");
        player.tap(885, 125);
        assertTrue(setting.isVisible());
        // Sound at (787,457) toggles off, and music at (787,357) toggles off and then on.
        player.tap(787, 457);
        assertFalse(player.game.stored.hasSound());
        player.tap(787, 357);
        assertFalse(player.game.stored.hasMusic());
        player.tap(787, 357);
        assertTrue(player.game.stored.hasMusic());
        player.tap(902, 567);
        assertFalse(setting.isVisible());

        // Player(false) keeps the preferences, so the new game reads sound off and music on.
        player = new Player(false);
        assertFalse(player.game.stored.hasSound());
        assertTrue(player.game.stored.hasMusic());
    }

    /** Shows the menu again with the rate prompt due: three days after the stored date. */
    private Rating due(Player player) {
        // A date three days back makes the prompt due when a new Menu is built.
        player.game.stored.setDate(TimeUtils.millis() - 3 * DAY);
        player.game.setScreen(new Menu(player.game));
        Rating rating = Player.field(player.screen(), "rating");
        assertTrue(rating.isVisible());
        return rating;
    }

    @Test
    public void theRatePromptComesThreeDaysOnAndEachAnswerIsKept() {
        Player player = new Player(true);
        assertFalse(((Rating) Player.field(player.screen(), "rating")).isVisible());

        Rating rating = due(player);
        // The answer at (650,384) closes the prompt, stores rate false and opens the store page.
        player.tap(650, 384);
        assertFalse(rating.isVisible());
        assertFalse(player.game.stored.isRate());
        Intent store = shadowOf(player.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.drabeza.board", store.getDataString());
        // With rate false the prompt stays hidden even when the date is due again.
        player.game.stored.setDate(TimeUtils.millis() - 3 * DAY);
        player.game.setScreen(new Menu(player.game));
        assertFalse(((Rating) Player.field(player.screen(), "rating")).isVisible());

        player.game.stored.setRate(true);
        due(player);
        // The answer at (650,284) also stores false but starts no activity.
        player.tap(650, 284);
        assertFalse(player.game.stored.isRate());
        assertNull(shadowOf(player.launcher).getNextStartedActivity());

        // The answer at (650,184) and BACK both keep rate true and push the date 30 days ahead,
        // checked to within 5 seconds.
        for (boolean back : new boolean[] {false, true}) {
            player.game.stored.setRate(true);
            rating = due(player);
            if (back) {
                player.key(Input.Keys.BACK);
            } else {
                player.tap(650, 184);
            }
            assertFalse(rating.isVisible());
            assertTrue(player.game.stored.isRate());
            assertEquals(30 * DAY, player.game.stored.getDate() - TimeUtils.millis(), 5000);
        }
    }
}
