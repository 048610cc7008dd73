// Stand-in for Mobile Ads LoadAdError (not the real library): why an ad failed to load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** Code used when no ad could be had. */
    public static final int NO_AD = 3;

    public LoadAdError(int code, String message, AdError cause) {
        super(code, message, cause);
    }

    /** Tells the listener, if any, on the main Looper that no ad could be had: every load fails. */
    static void reportTo(AdListener listener) {
        if (listener == null) {
            return;
        }
        LoadAdError error = new LoadAdError(NO_AD, "No ad: ads are not available in this build", null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(error));
    }
}
