package com.drabeza.board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: AndroidLauncher's real onCreate under Robolectric, with the game in a desktop window
 * until the window closes. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        ShadowAndroidApplication.window = true;
        Robolectric.buildActivity(AndroidLauncher.class).create();
    }
}
