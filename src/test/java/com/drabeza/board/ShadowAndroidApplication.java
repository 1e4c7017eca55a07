package com.drabeza.board;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands in for the device's GL renderer, which Robolectric lacks: AndroidApplication.initialize
 * hands the game to libGDX's desktop backend in a window (the start example), or, for the tests,
 * only keeps it for Player to drive.
 */
@Implements(AndroidApplication.class)
public class ShadowAndroidApplication extends ShadowActivity {
    static boolean window;
    ApplicationListener listener;

    @Implementation
    protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        if (window) {
            Lwjgl3ApplicationConfiguration desktop = new Lwjgl3ApplicationConfiguration();
            desktop.setTitle("Animal Connect");
            desktop.setWindowedMode(1280, 800);
            new Lwjgl3Application(listener, desktop);
        }
    }
}
