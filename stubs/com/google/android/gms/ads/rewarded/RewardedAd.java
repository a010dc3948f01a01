// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt. See README.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Like an ad network that can't be reached, a load fails, unless a test's own call to
 * fillForTests lets it fill; no main code calls that. Answers come later on the main thread.
 */
public class RewardedAd {
    private static boolean fill;

    /**
     * For tests only: lets later loads fill, and shown ads grant their reward.
     */
    public static void fillForTests(boolean fillAds) {
        fill = fillAds;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        // Ignores adUnitId and adRequest; fill is read when the posted task runs, not at the call.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(new RewardedAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No fill: the ads stand-in loads no ad"));
            }
        });
    }

    /**
     * Puts nothing on screen, unlike the SDK.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (fill) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem() {
            }));
        }
    }
}
