// Stand-in for Mobile Ads InterstitialAd (not the real library): a full-screen ad that never loads, so it never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** No ad is ever loaded: the listener set at load time hears of the failure on the main Looper. */
    public void loadAd(AdRequest request) {
        LoadAdError.reportTo(adListener);
    }

    /**
     * Fixed false, unlike Mobile Ads once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is never a loaded ad to show. */
    public void show() {
    }
}
