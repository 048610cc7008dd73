// Stand-in for Mobile Ads InitializationStatus (not the real library): the outcome of initialising the ads SDK.
package com.google.android.gms.ads.initialization;

/**
 * A class here; Mobile Ads declares an interface.
 */
public class InitializationStatus {
    private final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }

    @Override
    public String toString() {
        return "InitializationStatus{ready=" + ready + "}";
    }
}
