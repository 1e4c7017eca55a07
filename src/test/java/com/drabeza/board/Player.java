package com.drabeza.board;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.drabeza.board.controller.AdManager;
import com.drabeza.board.controller.Play;
import com.drabeza.board.model.Tile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.Random;

/**
 * Starts the game through AndroidLauncher's real onCreate and plays it frame by frame on a
 * 1280x800 screen: libGDX's headless backend gives files, preferences and audio, a GL that draws
 * nothing stands in for the device's renderer, and taps and keys come from the test.
 */
class Player {
    final AndroidLauncher launcher;
    final AnimalConnect game;
    boolean exited;
    /** GL textures made and not yet deleted. */
    int textures;
    float delta = 1 / 60f;
    private boolean touched;
    private float x, y;
    private int key = -1;

    /** A new player when fresh, else the one whose progress the last game stored. */
    Player(boolean fresh) {
        if (Gdx.app != null) {
            Gdx.app.exit();
        }
        // Preferences lie under the user's home; the tests keep theirs in target/, apart from the player's.
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(Paths.get("target/prefs").toAbsolutePath()) + "/";
        new HeadlessApplication(new ApplicationAdapter() {}, config) {
            @Override
            public void exit() {
                exited = true;
                super.exit();
            }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            textures += name.equals("glGenTexture") ? 1 : name.equals("glDeleteTexture") ? -1 : 0;
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") && (int) args[1] == GL20.GL_LINK_STATUS) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            Class<?> type = method.getReturnType();
            return type == int.class ? (name.startsWith("glCreate") || name.equals("glGenTexture") ? 1 : 0) : type == boolean.class ? false : null;
        });
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 1280;
            }

            @Override
            public int getHeight() {
                return 800;
            }

            @Override
            public float getDeltaTime() {
                return delta;
            }
        };
        Gdx.input = new MockInput() {
            @Override
            public boolean justTouched() {
                return touched;
            }

            @Override
            public int getX() {
                return (int) x;
            }

            @Override
            public int getY() {
                return (int) (800 - y);
            }

            @Override
            public boolean isKeyJustPressed(int k) {
                return k == key;
            }
        };
        if (fresh) {
            Gdx.app.getPreferences("tnd.onetgame.animalconnect").clear();
            Gdx.app.getPreferences("tnd.onetgame.animalconnect").flush();
        }
        launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        game = (AnimalConnect) ((ShadowAndroidApplication) Shadow.extract(launcher)).listener;
        game.create();
        while (game.getScreen() == null) {
            game.render();
        }
    }

    void frame() {
        game.render();
        touched = false;
        key = -1;
    }

    /** A tap at a point of the 1280x800 world, whose y grows upward. */
    void tap(float x, float y) {
        touched = true;
        this.x = x;
        this.y = y;
        frame();
    }

    void key(int key) {
        this.key = key;
        frame();
    }

    Screen screen() {
        return game.getScreen();
    }

    /** Opens a level as the level select does, with no bonus tiles and a fixed draw, and starts it. */
    Play play(int level) {
        Play play = new Play(game, level);
        game.setScreen(play);
        set(play, "random", new Random(1));
        for (Tile[] row : tiles()) {
            for (Tile tile : row) {
                tile.setBonus(0);
            }
        }
        tap(650, 290);
        return play;
    }

    /** Counts the interstitials shown from now on; each is loaded again once it closes. */
    static int[] countAds() {
        InterstitialAd ad = AdManager.getInstance().getAd();
        int[] shown = {0};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        return shown;
    }

    Tile[][] tiles() {
        return field(screen(), "tiles");
    }

    void tap(Tile tile) {
        tap(tile.getPosition().x + tile.getSize().x / 2, tile.getPosition().y + tile.getSize().y / 2);
    }

    /** Taps two tiles, then lets a frame pass for the match to be checked. */
    void tap(Tile first, Tile second) {
        tap(first);
        tap(second);
        frame();
    }

    /** A private field of the game's own code, read as the screen itself holds it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            return (T) declared(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            declared(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
