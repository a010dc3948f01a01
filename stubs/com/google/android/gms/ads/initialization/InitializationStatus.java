// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt. See README.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getAdapterStatusMap, unlike the SDK.
 */
public interface InitializationStatus {
}
