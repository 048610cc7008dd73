// Stand-in for Mobile Ads LoadAdError (not the real library): why an ad failed to load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * No getCode or getMessage here, unlike Mobile Ads.
 */
public class LoadAdError {
    /** Code used when no ad could be had. */
    public static final int NO_AD = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }

    /** Tells the listener, if any, on the main Looper that no ad could be had: every load fails. */
    static void reportTo(AdListener listener) {
        if (listener == null) {
            return;
        }
        LoadAdError error = new LoadAdError(NO_AD, "No ad: ads are not available in this build");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(error));
    }
}
