/*
 * Starts the game on Android and acts as its Connector to the platform. onCreate signs in to
 * games, reads the no-ads purchase, creates the ad, and only then hands libGDX a new AnimalConnect
 * with this activity as its connector. The Connector methods forward to the PlayGames and Billing
 * objects or start store and share intents; the leaderboard and achievements are plain alert
 * dialogs built from the games data. The noAds flag is the shared state: restorePurchases and
 * buyNoAds set it, and noADS reports it.
 */
package com.drabeza.board;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.drabeza.board.controller.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import play.Billing;
import play.PlayGames;

/**
 * The Android start: it runs the game and is its Connector to the platform services.
 */
public class AndroidLauncher extends AndroidApplication implements Connector {
    /** The game's screens post their messages here, to the main thread. */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Product key given to billing both to buy and to check ownership.
     */
    static final String NO_ADS = "noads";

    final PlayGames games = new PlayGames();
    final Billing billing = new Billing();
    private boolean noAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        games.signIn();
        // The flag is read before initialize, so it is already set when the game is created.
        restorePurchases();
        AdManager.getInstance().createAd(this);
        initialize(new AnimalConnect(this), new AndroidApplicationConfiguration());
    }

    @Override
    public void unlockAchievement(int i) {
        games.unlock(i);
    }

    @Override
    public void submitScore(long i) {
        games.submit(i);
    }

    @Override
    public void showLeaderBoards() {
        show("Leaderboard", "Best total: " + games.best());
    }

    @Override
    public void showAchievements() {
        show("Achievements", games.unlocked().isEmpty() ? "None unlocked yet" : "Unlocked: " + games.unlocked());
    }

    @Override
    public boolean isConnected() {
        return games.isSignedIn();
    }

    @Override
    public void buyNoAds(Listener listener) {
        // Any positive result counts as bought, and zero or negative leaves noAds false. The
        // listener gets the raw result either way.
        int result = billing.purchase(NO_ADS);
        noAds = result > 0;
        listener.OnPurchaseFinished(result);
    }

    @Override
    public boolean noADS() {
        return noAds;
    }

    @Override
    public void restorePurchases() {
        // Overwrites the flag, so a product that billing no longer reports as owned turns ads back
        // on.
        noAds = billing.isOwned(NO_ADS);
    }

    @Override
    public void showOrLoadInterstitialAds() {
        // Posted to the UI thread, as are the dialogs in show, so it runs there whichever thread
        // calls it.
        runOnUiThread(() -> {
            InterstitialAd ad = AdManager.getInstance().getAd();
            // When the ad is not loaded, this call only starts a load, so the ad can appear only
            // on a later call.
            if (ad.isLoaded()) {
                ad.show();
            } else {
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void rating() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Override
    public void sharing(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The send intent is wrapped in a chooser with a null title, so it arrives in the
        // chooser's EXTRA_INTENT.
        startActivity(Intent.createChooser(send, null));
    }

    private void show(String title, String message) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show());
    }
}
