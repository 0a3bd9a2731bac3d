/*
 * Stand-in for the ad network SDK, an ad service that is not rebuilt here. No ad network is
 * reachable: every load reports an error to its listener, later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends FailingAd {
    /**
     * Arguments are ignored, unlike the SDK.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
