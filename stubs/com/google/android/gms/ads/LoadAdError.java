// Stand-in for Mobile Ads LoadAdError (not the real library): why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code used when no ad could be had. */
    public static final int NO_AD = 3;

    public LoadAdError(int code, String message, AdError cause) {
        super(code, message, cause);
    }

    /** The error this stand-in reports for every load. */
    static LoadAdError noAd() {
        return new LoadAdError(NO_AD, "No ad: ads are not available in this build", null);
    }
}
