/*
 * Keeps one lazily created interstitial ad, shared through getInstance. createAd builds the ad
 * with the given context, sets its unit id from a string resource, and loads a request registered
 * for one test device. It then attaches a listener that loads a fresh ad after each close. getAd
 * returns null until createAd has run.
 */
package com.drabeza.board.controller;

import android.content.Context;

import com.drabeza.board.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private static AdManager singleton=null;
    public InterstitialAd interstitialAd ;
    public static AdManager getInstance()
    { if(singleton==null){singleton=new AdManager();}
        return singleton;
    }
    public void createAd(Context context) {
        interstitialAd=new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertial));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("E95530246FE9FD04316FFC4011496E79")
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // preload the next interstitial once the current one is dismissed
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    public InterstitialAd getAd(){return this.interstitialAd;}
}
