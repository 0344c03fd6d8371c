/*
 * Requests one interstitial per call and shows it from the load callback, so it appears whenever
 * loading finishes. Each call builds a new ad object, and nothing happens while the showAds switch
 * is off.
 */
package com.lorlelix.photoframes.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.romanticlove.lorlelix.lovephotoframes.R;

/**
 * Loads an interstitial and shows it as soon as it has loaded.
 */
public class InterstitialHelper {

    public static void showAd(Activity activity) {
        if (!AppConfig.showAds) {
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
