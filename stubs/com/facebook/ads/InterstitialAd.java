/*
 * Stand-in for the ad network SDK, an ad service that is not rebuilt here. No ad network is
 * reachable: every load reports an error to its listener, later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FailingAd {
    /**
     * Both arguments are ignored here, unlike in the SDK.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** No load ever succeeds. */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }
}
