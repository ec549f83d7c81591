/*
 * Checks the banner code on both screens. A banner loads on the main screen, and the settings
 * screen hides its ads when its flag is off. A native ad fills its layout only while it is still
 * current, and a bad placement hides the container. The listener records what it hears in heard.
 */
package com.dranofen.ringtones.original.ringtones

import android.view.View
import android.widget.TextView
import app.ads.facebook.FacebookBannerAds
import com.dranofen.ringtones.original.ringtones.activity.MainActivity
import com.dranofen.ringtones.original.ringtones.activity.SettingActivity
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.BannerListener

class AdsTest : AppTest() {
    private val heard = ArrayList<String>()
    private val listener = object : BannerListener() {
        override fun onLoaded() {
            heard += "loaded"
        }

        override fun onError(message: String) {
            heard += message
        }
    }

    @Test
    fun theBannerShowsWhenActiveAndHidesWhenNot() {
        // After idling, the main screen's own banner has loaded: the container is shown, the
        // shimmer is gone, and an AdView sits in the placeholder.
        val content = launch(MainActivity::class.java).binding.includeContentMain
        idle()
        assertEquals(View.VISIBLE, content.adsContainerLayout.visibility)
        assertEquals(View.GONE, content.shimmerLayout.visibility)
        assertTrue(content.adsPlaceHolder.getChildAt(0) is AdView)
        // Turning the settings banner flag off in shared preferences makes the next settings
        // screen hide its ad container.
        app.getSharedPreferences("IsSettingBannerActivePrefsTurkish", 0).edit()
            .putBoolean("IsSettingBannerActiveValueTurkish", false).commit()
        assertEquals(View.GONE, launch(SettingActivity::class.java).binding.adsContainerLayout.visibility)
    }

    @Test
    fun aNativeAdFillsItsLayoutUnlessStale() {
        val main = launch(MainActivity::class.java)
        val content = main.binding.includeContentMain
        val ads = FacebookBannerAds(main)
        fun load() = ads.showBanner(content.adsContainerLayout, content.adsPlaceHolder, content.shimmerLayout, "native", true, true, listener)
        load()
        idle()
        val layout = content.adsPlaceHolder.getChildAt(0) as NativeAdLayout
        // The loaded native layout starts with an empty title and a hidden call-to-action button.
        assertEquals("", layout.findViewById<TextView>(R.id.native_ad_title).text.toString())
        assertEquals(View.INVISIBLE, layout.findViewById<View>(R.id.native_ad_call_to_action).visibility)
        load()
        // Nulling currentAd before the second load finishes makes that load stale. Its layout
        // stays empty, the shimmer keeps running, and heard holds only the first "loaded".
        ads.currentAd = null
        idle()
        assertEquals(0, (content.adsPlaceHolder.getChildAt(0) as NativeAdLayout).childCount)
        assertEquals(View.VISIBLE, content.shimmerLayout.visibility)
        assertEquals(listOf("loaded"), heard)
    }

    @Test
    fun aFailedNativeAdHidesItsContainer() {
        val main = launch(MainActivity::class.java)
        val content = main.binding.includeContentMain
        // A blank placement id fails with "Invalid placement id", which hides the container and
        // reaches onError.
        FacebookBannerAds(main).showBanner(content.adsContainerLayout, content.adsPlaceHolder, content.shimmerLayout, " ", true, true, listener)
        idle()
        assertEquals(View.GONE, content.adsContainerLayout.visibility)
        assertEquals(listOf("Invalid placement id"), heard)
    }
}
