/*
 * Shows a Facebook native ad once it loads and forwards its lifecycle events to the holder's
 * callbacks. When loading succeeds, onAdLoaded checks that the loaded ad is still the holder's
 * currentAd. It then hides the shimmer placeholder, inflates the ad layout into adLayout, fills in
 * the text fields and registers the views for clicks. When loading fails, onError hides the whole
 * container and passes the error message on. All handlers read the shared adHolder for its
 * callbacks, and onAdLoaded also reads its currentAd and context.
 */
package app.ads.facebook

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout

class FacebookNativeAdListener(
    val adHolder: FacebookBannerAds,
    val containerView: LinearLayout,
    val shimmerView: ShimmerFrameLayout,
    val nativeAd: NativeAd,
    val adLayout: NativeAdLayout
) : NativeAdListener {

    override fun onAdLoaded(ad: Ad) {
        // Only populate the layout if this ad is still the one associated with our holder
        if (adHolder.currentAd != ad) {
            // A stale ad returns here, so the shimmer stays visible and no callback fires.
            return
        }

        shimmerView.visibility = View.GONE
        // onLoaded fires before the ad views are inflated and populated.
        adHolder.callbacks?.onLoaded() // Trigger Load

        with(adHolder) {
            // Unregister to allow re-registering on recycled/re-bound ads
            nativeAd.unregisterView()
            // The view is inflated with attachToRoot false and then added explicitly. Each load
            // adds another child to adLayout, and earlier children are not removed here.
            val adView = LayoutInflater.from(context).inflate(
                R.layout.native_ad_content,
                adLayout,
                false
            )
            adLayout.addView(adView)

            // Setup AdChoices Container (FB specific)
            val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(context, nativeAd, adLayout)
            // Clearing first keeps exactly one AdOptionsView at index 0.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)


            // Map Views
            val iconView: MediaView = adView.findViewById(R.id.native_ad_icon)
            val titleView: TextView = adView.findViewById(R.id.native_ad_title)
            val mediaView: MediaView = adView.findViewById(R.id.native_ad_media)
            val socialContextView: TextView = adView.findViewById(R.id.native_ad_social_context)
            val bodyView: TextView = adView.findViewById(R.id.native_ad_body)
            val sponsoredAd: TextView = adView.findViewById(R.id.native_ad_sponsored_label)
            val callToActionView: Button = adView.findViewById(R.id.native_ad_call_to_action)

            // Populate Content
            titleView.text = nativeAd.advertiserName
            bodyView.text = nativeAd.adBodyText
            socialContextView.text = nativeAd.adSocialContext

            // Hide the call to action when the ad has none, keeping its space
            val showAction = nativeAd.hasCallToAction()
            callToActionView.visibility = if (showAction) View.VISIBLE else View.INVISIBLE

            // The text is set even when the button is invisible.
            callToActionView.text = nativeAd.adCallToAction

            sponsoredAd.text = nativeAd.sponsoredTranslation

            // Register for Interaction
            val clickableViews = mutableListOf<View>()
            // Only the title and the call to action are clickable. The media and icon views are
            // passed separately.
            clickableViews.add(titleView)
            clickableViews.add(callToActionView)
            nativeAd.registerViewForInteraction(
                adView,
                mediaView,
                iconView,
                clickableViews
            )

        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        // The entire container is hidden, not just the shimmer.
        containerView.visibility = View.GONE
        adHolder.callbacks?.onError(adError.errorMessage)
    }


    override fun onLoggingImpression(ad: Ad) {
        // If callbacks is null, this and the following events are dropped.
        adHolder.callbacks?.onImpression()
    }
    override fun onAdClicked(ad: Ad) {
        adHolder.callbacks?.onClicked()
    }
    override fun onMediaDownloaded(ad: Ad) {
        adHolder.callbacks?.onMediaDownloaded()
    }

}
