/*
 * Stand-in for Google's ads SDK (play-services-ads), which no registry here serves: what
 * MobileAds.initialize hands to its listener. No ads service is reached.
 */
package com.google.android.gms.ads.initialization;

/**
 * This has no getAdapterStatusMap, unlike the SDK's status.
 */
public interface InitializationStatus {
}
