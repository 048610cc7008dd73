// Stand-in for Mobile Ads AdView (not the real library): an empty banner view whose loads always fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View here; in Mobile Ads, a ViewGroup.
 */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** No ad is ever loaded: the listener set at load time hears of the failure on the main Looper. */
    public void loadAd(AdRequest request) {
        LoadAdError.reportTo(adListener);
    }
}
