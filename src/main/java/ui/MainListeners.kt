/*
 * Listeners that MainActivity installs, each holding the activity and calling into it or its
 * player. Also holds two ad listeners that log each event under the AdsInformation tag. The ad
 * listeners are open so that callers such as AdsTest can override single events.
 */
package ui

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.core.view.GravityCompat
import com.dranofen.ringtones.original.ringtones.activity.MainActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import listeners.RateAppsClick

class RingtoneLoadCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Clearing first means a repeated load replaces the rows rather than appending a second
        // copy.
        activity.toneAdapter.clear()
        activity.toneAdapter.addAll(activity.ringtoneViewModel.ringtones)
    }
}

/** Holds position updates back while the thumb is dragged, and seeks the player on release. */
class SeekBarListener(private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    /**
     * Ignored so a drag does not seek at every step; the seek happens once, on release.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.userSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.userSeeking = false
        // The progress is passed as milliseconds; with no player, nothing happens.
        activity.musicPlayer?.seekTo(seekBar.progress)
    }
}

class DrawerClickListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.binding.drawerLayout.openDrawer(GravityCompat.START)
}

class PlayPauseClickListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) = MainActivity.togglePlayOrStart(activity)
}

class NextClickListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // After the last tone, next wraps to the first; nothing happens with no player or an empty
        // list.
        activity.musicPlayer?.next()
    }
}

class PreviousClickListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.musicPlayer?.previous()
    }
}

class DialogExitListener(private val activity: MainActivity, private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        // The dialog is closed before finishAffinity finishes this activity and the ones below it
        // in its task.
        activity.finishAffinity()
    }
}

class DialogRateListener(private val activity: MainActivity, private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        // Rating reuses RateAppsClick after closing the dialog, so the store page opens while the
        // app keeps running.
        RateAppsClick(activity)(view)
    }
}

class PlayIconRunnable(private val activity: BaseActivity, private val iconRes: Int) : Runnable {
    /**
     * As a Runnable it can be posted to run later; it only sets the icon.
     */
    override fun run() = activity.binding.includeContentMain.includeControl.buttonPlayPause.setImageResource(iconRes)
}

/** Logs what a banner or native ad tells through FacebookBannerAds.callbacks. */
open class BannerListener {
    /**
     * By default each event writes one debug line, such as "Banner loaded".
     */
    open fun onLoaded() = log("loaded")

    open fun onError(message: String) = log("error: $message")

    open fun onImpression() = log("impression")

    open fun onClicked() = log("clicked")

    open fun onMediaDownloaded() = log("media downloaded")

    private fun log(event: String) {
        Log.d("AdsInformation", "Banner $event")
    }
}

/** Logs the interstitial's events, as FacebookInterstitialAds.listener. */
open class InterstitialListener : InterstitialAdListener {
    /**
     * Each event writes one line, such as "Interstitial dismissed"; errors add the ad error's
     * message.
     */
    override fun onAdLoaded(ad: Ad) = log("loaded")

    override fun onError(ad: Ad, adError: AdError) = log("error: " + adError.errorMessage)

    override fun onInterstitialDisplayed(ad: Ad) = log("displayed")

    override fun onInterstitialDismissed(ad: Ad) = log("dismissed")

    override fun onAdClicked(ad: Ad) = log("clicked")

    override fun onLoggingImpression(ad: Ad) = log("impression")

    private fun log(event: String) {
        Log.d("AdsInformation", "Interstitial $event")
    }
}
