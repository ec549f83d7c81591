// Stand-in for the Audience Network SDK, which the registry does not serve; no ad server here.
// Every ad's load config: its load answers on the main thread, an error for a blank placement id,
// else an empty ad.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdLoadConfig {
    AdListener listener;

    public AdLoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }

    void load(Ad ad, String placementId) {
        AdListener answer = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.trim().isEmpty()) {
                answer.onError(ad, new AdError("Invalid placement id"));
            } else {
                // Every nonblank id fills, unlike the SDK, where a load can fail for no fill or a
                // network error.
                answer.onAdLoaded(ad);
            }
        });
    }
}
