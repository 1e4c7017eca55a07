package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's ad events: only the closing of an ad is reported.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
