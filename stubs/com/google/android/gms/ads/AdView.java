// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner that stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sends no ad request, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
