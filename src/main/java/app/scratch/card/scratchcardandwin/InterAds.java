/*
 * Application class that keeps a static reference to itself and holds one Facebook Audience
 * Network interstitial, which it loads at startup and reloads after each dismissal.
 */
package app.scratch.card.scratchcardandwin;

import android.app.Application;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterAds extends Application {
    public InterstitialAd interstitialAd;
    public boolean adLoadFailed = false;
    public static InterAds instance;

    /**
     * Returns the instance stored in onCreate, so it is null until the application has been
     * created.
     */
    public static synchronized InterAds getInstance() {
        return instance;
    }

    /**
     * Shows the ad only once it has loaded; an invalidated ad is reloaded instead of shown, and a
     * call with nothing loaded does nothing.
     */
    public void showInterstitial() {
        //check if interstitial ad is loaded or not
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            //if ad is invalidated, load a new one
            if (interstitialAd.isAdInvalidated()) {
                interstitialAd.loadAd();
            } else {
                interstitialAd.show();
            }
        }
    }

    /**
     * Creates a new interstitial and starts loading it, then registers a listener that reloads it
     * after dismissal, sets adLoadFailed on error and clears it on a successful load.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(InterAds.this, "YOUR_PLACEMENT_ID");

        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adLoadFailed = true;

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoadFailed = false;

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // The ads SDK can run its own process; initialization and the first load are done only in
        // the main app process.
        if (!AudienceNetworkAds.isInAdsProcess(this)) {

            AudienceNetworkAds.initialize(this);
            loadInterstitial();
        }

    }
}
