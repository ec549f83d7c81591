/*
 * Loads one ad into a placeholder inside a container and keeps the container's look in step with
 * that ad. showBanner clears the placeholder and shows a running shimmer. It then either starts a
 * native ad, whose events go to FacebookNativeAdListener, or adds a 50 dp high banner. The
 * banner's own listener stops the shimmer on load and hides the whole container on error. Events
 * reach whichever listener the latest call stored in callbacks.
 */
package app.ads.facebook

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.shimmer.ShimmerFrameLayout
import ui.BannerListener

class FacebookBannerAds(val context: Context) {
    var callbacks: BannerListener? = null
    /**
     * Set to the ad that each active call starts loading. AdsTest expects a native ad that
     * finishes after currentAd has moved on to leave its layout empty.
     */
    var currentAd: Ad? = null
    @JvmField
    var adView: AdView? = null

    /**
     * Inactive hides [container]. Otherwise [shimmer] shows while an ad loads into [placeholder]:
     * a native ad when [isNative], else a banner. [listener] hears the ad's events.
     */
    fun showBanner(
        container: LinearLayout,
        placeholder: LinearLayout,
        shimmer: ShimmerFrameLayout,
        placementId: String,
        active: Boolean,
        isNative: Boolean,
        listener: BannerListener
    ) {
        // Stored before the active check, so even an inactive call replaces the listener of an
        // earlier ad that is still loading.
        callbacks = listener
        if (!active) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
        // Clearing first means a second call replaces the earlier ad view rather than stacking a
        // new one beside it.
        placeholder.removeAllViews()
        if (isNative) {
            val nativeAd = NativeAd(context, placementId)
            val adLayout = NativeAdLayout(context)
            placeholder.addView(adLayout)
            currentAd = nativeAd
            nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                    .withAdListener(FacebookNativeAdListener(this, container, shimmer, nativeAd, adLayout))
                    .build()
            )
            return
        }
        val banner = AdView(context, placementId, AdSize.BANNER_HEIGHT_50)
        adView = banner
        currentAd = banner
        placeholder.addView(banner)
        banner.loadAd(banner.buildLoadAdConfig().withAdListener(object : AdListener {
            override fun onAdLoaded(ad: Ad) {
                shimmer.stopShimmer()
                shimmer.visibility = View.GONE
                callbacks?.onLoaded()
            }

            override fun onError(ad: Ad, adError: AdError) {
                // The shimmer is not stopped here; it disappears along with its hidden container.
                container.visibility = View.GONE
                callbacks?.onError(adError.errorMessage)
            }

            override fun onAdClicked(ad: Ad) {
                callbacks?.onClicked()
            }

            override fun onLoggingImpression(ad: Ad) {
                callbacks?.onImpression()
            }
        }).build())
    }
}
