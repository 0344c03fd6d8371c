/*
 * Stand-in for the Google Mobile Ads SDK, which is not available here. It serves no ads and uses no
 * network; it keeps only the members that this app calls.
 */
package com.google.android.gms.ads;

/**
 * Ad events: onAdLoaded when an ad has loaded, onAdClosed when a shown ad is closed.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
