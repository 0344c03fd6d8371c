/*
 * Stand-in for the Google Mobile Ads SDK, which is not available here. It serves no ads and uses no
 * network; it keeps only the members that this app calls.
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The full-width banner, 50dp high.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
