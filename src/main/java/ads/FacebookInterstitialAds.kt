/*
 * Tracks whether a Facebook interstitial is ready and shows it only then. InterstitialLoadListener
 * is the ad's listener. On each event it first updates the holder's isLoading and isLoaded flags
 * and then hands the same event to the optional listener, so that listener already sees the new
 * state. show() does nothing until a load has succeeded, and after a dismissal it stays inert
 * until another load succeeds.
 */
package ads

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import ui.InterstitialListener

class FacebookInterstitialAds(val context: Context) {
    /**
     * Optional; while it is null, forwarded events are dropped.
     */
    var listener: InterstitialListener? = null
    var interstitialAd: InterstitialAd? = null
    var isLoading = false
    var isLoaded = false

    fun show() {
        if (isLoaded) interstitialAd?.show()
    }
}

/** Keeps [ads]' loading state true to the interstitial's events, and passes each on to its listener. */
class InterstitialLoadListener(private val ads: FacebookInterstitialAds) : InterstitialAdListener {
    override fun onAdLoaded(ad: Ad) {
        ads.isLoading = false
        ads.isLoaded = true
        ads.listener?.onAdLoaded(ad)
    }

    override fun onError(ad: Ad, adError: AdError) {
        ads.isLoading = false
        ads.isLoaded = false
        ads.listener?.onError(ad, adError)
    }

    override fun onInterstitialDisplayed(ad: Ad) {
        ads.listener?.onInterstitialDisplayed(ad)
    }

    /** A shown interstitial is used up. */
    override fun onInterstitialDismissed(ad: Ad) {
        ads.isLoaded = false
        ads.listener?.onInterstitialDismissed(ad)
    }

    override fun onAdClicked(ad: Ad) {
        ads.listener?.onAdClicked(ad)
    }

    override fun onLoggingImpression(ad: Ad) {
        ads.listener?.onLoggingImpression(ad)
    }
}
