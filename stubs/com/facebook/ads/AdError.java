/*
 * Stand-in for the ad network SDK, an ad service that is not rebuilt here. No ad network is
 * reachable: every load reports an error to its listener, later on the main looper.
 */
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
