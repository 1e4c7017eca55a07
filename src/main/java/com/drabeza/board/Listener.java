/*
 * Callback for Connector.buyNoAds, given an int result when the purchase finishes.
 */
package com.drabeza.board;

public interface Listener {
    public void OnPurchaseFinished(int result);
}
