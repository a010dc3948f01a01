// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt. See README.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * There is no ad network to start, so the listener is never called.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
