package core.app.scratch.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.scratch.card.scratchcardandwin.ScratchActScreen;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Listens to the scratch screen's native ad: a loaded ad shows its container in place of the
 * placeholder image; on an error the placeholder stays.
 */
public class NativeAdLoadHandler implements NativeAdListener {
    public ScratchActScreen activity;
    public NativeAd nativeAd;
    public ImageView placeholder;
    public LinearLayout container;

    public NativeAdLoadHandler(ScratchActScreen activity, NativeAd nativeAd, ImageView placeholder, LinearLayout container) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.placeholder = placeholder;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The loaded ad's container replaces the placeholder image.
        container.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
