// Stand-in for Mobile Ads MobileAds (not the real library): "initialises" ads and reports completion on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up; the listener is told (on the main Looper) that ads are not ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        InitializationStatus status = new InitializationStatus(false);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
