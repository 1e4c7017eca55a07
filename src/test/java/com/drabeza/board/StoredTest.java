/*
 * Tests that Stored keeps player progress and settings in the preferences named
 * "tnd.onetgame.animalconnect". A new Player(true) must show the defaults, and a later
 * Player(false) must read back what the earlier one wrote. For older stored versions, the test
 * writes a version number straight into the preferences before the restart. After the restart, the
 * version must read 4, progress up to that version's last level must be kept and the level after
 * it must be reset.
 */
package com.drabeza.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.TimeUtils;
import com.drabeza.board.model.Stored;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredTest {

    @Test
    public void aNewPlayerGetsTheDefaultsAndKeepsWhatChangesAcrossStarts() {
        Stored stored = new Player(true).game.stored;
        assertTrue(stored.hasSound() && stored.hasMusic() && stored.isRate() && stored.isFirstTime());
        assertFalse(stored.hasNoADs());
        assertEquals(1, stored.getMode());
        // The stored date may differ from the current time by up to 60000 ms, one minute.
        assertEquals(TimeUtils.millis(), stored.getDate(), 60000);
        // Only level 1 starts unlocked, at 0; every other level reads -1 until it is set.
        assertEquals(0, stored.getLevel(1));
        assertEquals(-1, stored.getLevel(2));
        assertEquals(-1, stored.getLevel(990));
        assertEquals(0, stored.getScore(990));
        assertEquals(0, stored.getGem(19));

        stored.setLevel(5, 2);
        stored.setMode(3);
        stored = new Player(false).game.stored;
        assertEquals(2, stored.getLevel(5));
        assertEquals(3, stored.getMode());
    }

    @Test
    public void olderVersionsKeepTheirProgressAndGetTheNewLevels() {
        // Each pair is a stored version and the last level kept for it; version 0 means the
        // version key is removed entirely.
        int[][] versions = {{0, 160}, {2, 396}, {3, 451}};
        for (int[] version : versions) {
            Stored stored = new Player(true).game.stored;
            Preferences pref = Gdx.app.getPreferences("tnd.onetgame.animalconnect");
            if (version[0] == 0) {
                pref.remove("version");
            } else {
                pref.putInteger("version", version[0]);
            }
            // For {2, 396}, level 396 must keep its level 2 and score 50, while level 397 must
            // come back as -1 and 0.
            int kept = version[1], added = version[1] + 1;
            stored.setLevel(kept, 2);
            stored.setLevel(added, 2);
            stored.setScore(kept, 50);
            stored.setScore(added, 50);

            // Starting again with Player(false) reads the changed preferences, which must move the
            // stored version to 4.
            stored = new Player(false).game.stored;
            assertEquals(4, Gdx.app.getPreferences("tnd.onetgame.animalconnect").getInteger("version"));
            assertEquals(2, stored.getLevel(kept));
            assertEquals(-1, stored.getLevel(added));
            assertEquals(50, stored.getScore(kept));
            assertEquals(0, stored.getScore(added));
        }
    }
}
