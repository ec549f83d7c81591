// Stand-in for the Audience Network SDK, which the registry does not serve; no ad server here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        // Only reserves the banner's height in pixels; unlike the SDK's banner, nothing is ever
        // drawn in it.
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        config.load(this, placementId);
    }

    @Override
    public void destroy() {
        removeAllViews();
    }
}
