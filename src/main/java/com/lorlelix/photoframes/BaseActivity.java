/*
 * Base activity for the app's screens. It owns a banner ad, an optional interstitial ad and a
 * blocking progress dialog, plus shared helpers for permissions, toasts, rating and sharing.
 * Subclasses call setBannerContainer after their layout is set, which builds and loads the banner.
 * They call loadInterstitial to request a full-screen ad, whose listener reports back through the
 * overridable hooks onInterstitialLoaded and onAdClosed. The banner follows the activity lifecycle
 * through onPause, onResume and onDestroy, while onPause and onBackPressed drop the interstitial
 * unless keepInterstitialAd was requested.
 */
package com.lorlelix.photoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.romanticlove.lorlelix.lovephotoframes.R;
import com.lorlelix.photoframes.utils.PreferenceUtils;

public class BaseActivity extends AppCompatActivity {

    public boolean adsEnabled = true;
    public InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;
    private LinearLayout bannerContainer;
    private AdView adBanner;
    /**
     * When true, the loaded interstitial survives onPause and back presses, and
     * onInterstitialLoaded is not called for it.
     */
    private boolean keepInterstitialAd = false;
    private long delayMillis;


    /**
     * The container stays hidden until onAdLoaded fires, so a failed or slow load leaves no empty
     * gap, although the view is added at once. bannerContainer must already be set, which
     * setBannerContainer does before calling this.
     */
    private void loadBanner() {
        bannerContainer.setVisibility(View.GONE);
        adBanner = new AdView(this.getActivity());
        adBanner.setAdSize(AdSize.SMART_BANNER);
        adBanner.setAdUnitId(this.getResources().getString(R.string.ad_banner));

        // Set a listener to be notified of ad events
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerContainer.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adBanner.loadAd(this.buildAdRequest());
        bannerContainer.addView(adBanner);
    }


    /**
     * The Handler is built on the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread. After delay milliseconds, for example 2000, the dialog is
     * hidden and onDelayElapsed runs on that same thread.
     */
    public void showLoadingThenDelay(long delay, String message) {
        showProgress(message);
        this.delayMillis = delay;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                onDelayElapsed();
            }
        }, delayMillis);
    }

    /**
     * Hook with an empty default; subclasses override it to act once the wait in
     * showLoadingThenDelay ends.
     */
    public void onDelayElapsed() {
    }

    /**
     * Hook called when an interstitial finishes loading, but only if keepAdAfterDismissal was
     * false; the default does nothing.
     */
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {

    }

    protected void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call replaces interstitialAd with a new instance and starts a fresh load with the
     * shared request from buildAdRequest.
     */
    public void loadInterstitial(boolean keepAdAfterDismissal) {
        this.keepInterstitialAd = keepAdAfterDismissal;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_interstitial));
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(this.buildAdRequest());
        // Prepare an Interstitial Ad Listener
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Ads that are to be kept are not announced here; the caller shows them later
                // through showInterstitial.
                if (!keepInterstitialAd)
                    BaseActivity.this.onInterstitialLoaded(interstitialAd);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A progress dialog shown before the ad is closed here first, then the subclass
                // hook runs.
                hideProgress();
                BaseActivity.this.onAdClosed();
            }
        });
    }

    /**
     * Returns true below API 23, where runtime permissions don't exist, and when context or
     * permissions is null. Otherwise it returns false at the first permission that isn't granted,
     * and an empty list yields true.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Hook called after the interstitial is closed; empty by default.
     */
    public void onAdClosed() {
    }

    protected void showCenteredToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Halves the toast's default offsets so it sits near the center of the screen.
        toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
        toast.show();
    }

    public void setBannerContainer(int resId) {
        bannerContainer = findViewById(resId);
        this.loadBanner();
    }

    protected void showProgress(String message) {
        // The dialog is indeterminate and can't be cancelled by the user; only hideProgress closes
        // it.
        progressDialog = ProgressDialog.show(this, "", message, true, false);
    }

    public void rateApp(String appPackageName) {
        try {
            // Prefers the store app's market URI. If no activity can handle it, startActivity
            // throws, and the catch opens the store's web page in a browser instead.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startActivity(rateIntent);
        } catch (Exception e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(rateIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void hideProgress() {
        try {
            // Dismissing can throw once the window is gone, as during teardown, so failures are
            // swallowed.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        //Destroy banner if any
        if (adBanner != null) {
            // Releases the banner's resources, and the progress dialog is closed before super so
            // it doesn't outlive the window.
            adBanner.destroy();
        }
        this.hideProgress();
        super.onDestroy();
    }


    public void showInterstitial() {
        try {
            // Does nothing when no ad was requested, when onPause cleared it, or when it hasn't
            // finished loading.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the toolbar's Up button is handled, by finishing the activity; every other item
        // returns false whatever super returned.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        try {

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public Activity getActivity() {
        return this;
    }

    protected AdRequest buildAdRequest() {
        // Every banner and interstitial load uses this request, which registers two test device
        // ids so those devices receive test ads.
        return new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("134E315C4BAAD2C0E03BDA145D68263B").build();
    }


    // #Share Start

    public String getShareText(){
        // Builds the app name, a newline and the store listing address for this package.
        return this.getResources().getString(R.string.app_name)+"\n "+"https://play.google.com/store/apps/details?id="+getPackageName();
    }

    // #Share Code End
    public void showInterstitialAndRecordTime() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                // The timestamp is written under the key ad_sync_time only when an ad is actually
                // shown.
                PreferenceUtils.putLong(this, "ad_sync_time", System.currentTimeMillis());
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }


    @Override
    public void onPause() {
        if (adBanner != null) {
            adBanner.pause();
        }
        // Drops the interstitial so showInterstitial won't show it after the user returns.
        if (!keepInterstitialAd) {
            interstitialAd = null;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!keepInterstitialAd) {
            interstitialAd = null;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if (adBanner != null) {
            adBanner.resume();
        }
    }

}
