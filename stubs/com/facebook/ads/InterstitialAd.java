// Stand-in for the Audience Network SDK, which the registry does not serve; no ad server here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private AdLoadConfig config;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        this.config = config;
        config.load(this, placementId);
    }

    /** Reports the interstitial displayed, then dismissed. */
    public boolean show() {
        InterstitialAdListener listener = (InterstitialAdListener) config.listener;
        // Unlike the SDK, nothing is put on screen and dismissal comes at once, with no user
        // closing a full-screen ad.
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    @Override
    public void destroy() {
        config = null;
    }
}
