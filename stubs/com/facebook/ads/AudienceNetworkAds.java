/*
 * Stand-in for the ad network SDK, an ad service that is not rebuilt here. No ad network is
 * reachable: every load reports an error to its listener, later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** The stand-in runs no process of its own. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    /**
     * Does nothing, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
