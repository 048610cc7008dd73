// Stand-in for Mobile Ads OnInitializationCompleteListener (not the real library): told when ads initialisation has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
