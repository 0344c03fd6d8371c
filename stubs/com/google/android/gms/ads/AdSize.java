/*
 * Stand-in for the Google Mobile Ads SDK, which is not available here. It serves no ads and uses no
 * network; it keeps only the members that this app calls, under the names it calls them by.
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The banner size that the app asks for.
     */
    public static final AdSize g = new AdSize();
}
