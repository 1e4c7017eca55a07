/*
 * Robolectric tests of the launcher as the game's Connector, each driving a whole game through
 * Player. They check that startup reaches the menu with every atlas region present, and that the
 * menu's share, leaderboard and achievement buttons lead to intents and dialogs. They also check
 * that the no-ads setting follows billing ownership and that the interstitial is shown when loaded
 * and loaded when not. Taps are points of the 1280x800 world whose y grows upward.
 */
package com.drabeza.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.drabeza.board.controller.AdManager;
import com.drabeza.board.controller.Menu;
import com.drabeza.board.dialog.Setting;
import com.drabeza.board.view.Button;
import com.drabeza.board.view.Lines;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void theLauncherStartsTheGameAtItsMenuWithEveryAssetLoaded() {
        // Player(true) clears stored progress and renders until a screen is set, so the menu is
        // already up here.
        Player player = new Player(true);
        assertTrue(player.screen() instanceof Menu);
        assertSame(player.launcher, player.game.connector);
        // One frame runs the menu's render with the loaded assets.
        player.frame();

        // Region names each atlas must hold; the four lists are paired by index with packs below.
        List<String> ui = new ArrayList<>(Arrays.asList("btplay", "btshare", "btleader", "btachieve", "btsetting",
                "btmenu2", "btsetting2", "arrowleft", "arrowright", "bthint", "btpause", "btclose", "btnext", "btmenu",
                "btreset", "btcontinue", "btboost", "btreward", "btback", "btstep", "btinstructions", "btstartgame",
                "btexcellent", "btnothanks", "btpoor", "easy", "normal", "hard", "btsoundon", "btsoundoff", "btmusicon",
                "btmusicoff", "btadson", "btadsoff", "coin", "boost", "bonus", "hint", "pause", "rating", "setting",
                "start", "complete", "failed", "difficult", "gallery", "score", "pad", "tile", "locked", "level",
                "heart", "pixel"));
        List<String> frames = new ArrayList<>(Arrays.asList("panel", "background", "linktwo", "framew", "frameh"));
        List<String> elements = new ArrayList<>(Arrays.asList("base", "circle"));
        List<String> sets = new ArrayList<>();
        // Set regions are named 1 to 59.
        for (int i = 1; i <= 59; i++) {
            sets.add(String.valueOf(i));
        }
        for (int i = 1; i <= 10; i++) {
            elements.add("circle" + i);
        }
        for (int i = 1; i <= 8; i++) {
            elements.addAll(Arrays.asList("candy" + i + "a", "candy" + i + "b"));
        }
        for (int i = 1; i <= 5; i++) {
            elements.addAll(Arrays.asList("pat" + i, "red" + i, "blue" + i, "green" + i, "violet" + i));
        }
        // Four star frames, stars0 to stars3.
        for (int i = 0; i <= 3; i++) {
            frames.add("stars" + i);
        }
        String[] packs = {"gfx/ui.pack", "gfx/frames.pack", "gfx/elements.pack", "gfx/sets.pack"};
        List<List<String>> names = Arrays.asList(ui, frames, elements, sets);
        for (int i = 0; i < packs.length; i++) {
            // The atlases come from the AssetManager that Asset filled during startup. A region
            // missing from its pack fails with the pack and the name in the message.
            TextureAtlas atlas = player.game.asset.getManager().get(packs[i], TextureAtlas.class);
            for (String name : names.get(i)) {
                assertNotNull(packs[i] + " " + name, atlas.findRegion(name));
            }
        }
        // Constructing Lines fills the static bombAnimation array, and every frame must then be
        // non-null.
        new Lines(player.game.asset, null);
        for (int i = 0; i < Lines.bombAnimation.length; i++) {
            assertNotNull(Lines.bombAnimation[i]);
        }
    }

    @Test
    public void theMenuSharesTheGameThroughTheShareSheet() {
        Player player = new Player(true);
        // The share button sits at (640,125); its chooser wraps a plain-text send whose text is
        // the game's name.
        player.tap(640, 125);
        Intent chooser = shadowOf(player.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Animal Connect", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMenuShowsTheLeaderboardAndTheAchievementsOfTheSignedInPlayer() {
        Player player = new Player(true);
        assertTrue(player.launcher.isConnected());
        // Submitting straight to games sets the best total that the leaderboard dialog shows.
        player.launcher.games.submit(1200);
        player.tap(370, 125);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Best total: 1200", shadowOf(dialog).getMessage().toString());
        // The leaderboard is a dialog, not an activity, so no intent was started.
        assertNull(shadowOf(player.launcher).getNextStartedActivity());

        // Unlocking achievement 3 makes the dialog list it as [3].
        player.launcher.games.unlock(3);
        player.tap(540, 125);
        assertEquals("Unlocked: [3]", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noAdsIsUnpaidUntilTheStoreOwnsIt() {
        Player player = new Player(true);
        // Reads the menu's private settings dialog and its no-ads button by reflection.
        Setting setting = Player.field(player.screen(), "setting");
        Button noAds = Player.field(setting, "btnoads");
        assertFalse(player.launcher.noADS());
        // Opens settings at (885,125) and taps no-ads at (787,257). While billing does not own the
        // product, the stored flag and the button stay off.
        player.tap(885, 125);
        player.tap(787, 257);
        assertFalse(player.game.stored.hasNoADs());
        assertFalse(noAds.isFlipped());

        // Once billing owns the product and restorePurchases rereads it, the same tap sets the
        // stored flag and flips the button.
        player.launcher.billing.own(AndroidLauncher.NO_ADS);
        player.launcher.restorePurchases();
        assertTrue(player.launcher.noADS());
        player.tap(787, 257);
        assertTrue(player.game.stored.hasNoADs());
        assertTrue(noAds.isFlipped());
    }

    @Test
    public void theInterstitialIsShownWhenReadyAndLoadedWhenNot() {
        Player player = new Player(true);
        InterstitialAd ad = AdManager.getInstance().getAd();
        // The ad AdManager created in onCreate is loaded by the time startup ends.
        assertTrue(ad.isLoaded());
        int[] closed = {0};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        // The first call shows the loaded ad, which closes once and is left unloaded. The second
        // call only loads it, so the close count stays at 1.
        player.launcher.showOrLoadInterstitialAds();
        assertEquals(1, closed[0]);
        assertFalse(ad.isLoaded());
        player.launcher.showOrLoadInterstitialAds();
        assertEquals(1, closed[0]);
        assertTrue(ad.isLoaded());
    }
}
