// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt. See README.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
