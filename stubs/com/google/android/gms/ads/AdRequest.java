/*
 * Stand-in for the Google Mobile Ads SDK, which is not available here. It serves no ads and uses no
 * network; it keeps only the members that this app calls.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public static class Builder {

        /**
         * Adds a test device id; the stand-in serves every device alike.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
