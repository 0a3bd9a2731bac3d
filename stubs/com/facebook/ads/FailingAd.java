/*
 * Stand-in for the ad network SDK, an ad service that is not rebuilt here. No ad network is
 * reachable: every load reports an error to its listener, later on the main looper.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What both ad kinds share: a load that fails, reported to the listener set by then. */
abstract class FailingAd implements Ad {
    AdListener listener;

    /**
     * This always fails. The real SDK requests an ad over the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(FailingAd.this, new AdError("No ad network is reachable"));
                }
            }
        });
    }
}
