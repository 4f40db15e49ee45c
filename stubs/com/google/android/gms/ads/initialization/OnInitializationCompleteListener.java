/*
 * Stand-in for Google's ads SDK (play-services-ads), which no registry here serves: the listener
 * that MobileAds.initialize calls. No ads service is reached.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
