/*
 * Stand-in for the Google Mobile Ads SDK, which is not available here. It serves no ads and uses no
 * network; it keeps only the members that this app calls, under the names it calls them by.
 */
package com.google.android.gms.ads;

/**
 * Ad events: a() when an ad has loaded, c() when a shown ad is closed.
 */
public class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
