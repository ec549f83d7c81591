/*
 * Runs the main ringtone screen. It binds to and starts MusicService, takes that service's
 * MusicPlayer and PlayerController, and mirrors playback into the seek bar, title and play/pause
 * button through an inner PlaybackCallback. A tap on a ringtone plays it, with the view model's
 * full list as the queue. On some counted taps it shows a loaded interstitial instead. The
 * activity binds in onCreate and onResume and unbinds in onPause while the started service keeps
 * running, and the listener it adds to the player is removed in onDestroy. The navigation drawer,
 * the exit dialog, and the banner and interstitial ad setup are handled here too.
 */
package com.dranofen.ringtones.original.ringtones.activity

import app.ads.facebook.FacebookBannerAds
import ads.FacebookInterstitialAds
import ads.InterstitialLoadListener
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.facebook.ads.InterstitialAd
import com.google.android.material.navigation.NavigationView
import com.dranofen.ringtones.original.ringtones.R
import com.dranofen.ringtones.original.ringtones.services.MusicService
import databinding.DialogExitBinding
import model.Ringtone
import org.koin.android.ext.android.get
import playback.PlaybackCallback
import playback.PlayerController
import player.MusicPlayer
import settings.RingtoneTypes
import ui.BaseActivity
import ui.BannerListener
import ui.DialogExitListener
import ui.DialogRateListener
import ui.DrawerClickListener
import ui.InterstitialListener
import ui.NextClickListener
import ui.PlayIconRunnable
import ui.PlayPauseClickListener
import ui.PreviousClickListener
import ui.RingtoneLoadCallback
import ui.SeekBarListener
import utils.ClickUtils
import utils.SafeClickListener
import app.ringtones.viewmodel.RingtoneViewModel

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set from the binder in onServiceConnected and cleared in onServiceDisconnected. musicPlayer
     * and playerController are copied from it there and are not cleared with it.
     */
    var musicService: MusicService? = null
    /**
     * Null until the first bindMusicService call. onPause unwraps it with !! inside a try and sets
     * it to false after unbinding.
     */
    var serviceBound: Boolean? = null

    var musicPlayer: MusicPlayer? = null
    var playerController: PlayerController? = null
    /**
     * While true, position updates from the player are dropped so they do not move the seek bar
     * thumb. Nothing in this class writes it.
     */
    var userSeeking = false
    /**
     * Created and registered on the player once. The null check in onServiceConnected stops later
     * reconnections from adding a second copy.
     */
    var playbackListener: PlaybackListener? = null

    lateinit var fbInterstitialAds: FacebookInterstitialAds
    lateinit var fbBannerAds: FacebookBannerAds
    /**
     * Upper bound for the stored tap counter. Once the counter passes it, incrementTotalCounter
     * writes 0.
     */
    private val total = 100000
    /**
     * Index into ringtoneViewModel.ringtones that is played when play is pressed with nothing
     * playing.
     */
    val initialIndex = 0
    val ringtoneViewModel: RingtoneViewModel = get()

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {

            val binder: MusicService.Binder = service as MusicService.Binder
            musicService = binder.getService()
            // The player and controller are read once per connection and stay set after a
            // disconnect.
            musicPlayer = musicService!!.musicPlayer
            playerController = musicService!!.playerController
            if (playbackListener == null) {
                playbackListener = PlaybackListener()
                musicPlayer!!.addPlaybackListener(playbackListener!!)
            }
            // When the service already holds a session, such as on returning to the screen, the
            // controls are brought in line with it straight away.
            if (musicPlayer?.hasActiveSession == true) {
                syncSeekBarState()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            musicService = null
        }
    }

    /**
     * Binding gives access to the player, and also starting the service keeps it alive after
     * onPause unbinds. serviceBound is set as soon as the bind is requested, before the connection
     * callback runs.
     */
    fun bindMusicService() {
        bindService(
            Intent(this, MusicService::class.java),
            serviceConnection, BIND_AUTO_CREATE
        )
        serviceBound = true
        startService(Intent(this, MusicService::class.java))
    }

    inner class PlaybackListener : PlaybackCallback() {

        override fun onPositionChanged(position: Int) {
            if (!userSeeking) {
                binding.includeContentMain.includeControl.seekBar.progress = position
            }
        }

        /**
         * The icon is refreshed on every track change. When state is 1, which updatePlayPauseIcon
         * treats as playing, nothing more happens. Otherwise the view is redrawn with startPlayer
         * true, which calls start on the media player.
         */
        override fun onTrackChanged(index: Int) {
            updatePlayPauseIcon()
            if (
                musicPlayer!!.state == 1
            ) return

            refreshPlayerView(
                updateProgress = false,
                startPlayer = true
            )
        }

        override fun onPlaybackEnded() {
        }
    }

    /**
     * The seek bar is enabled only while the player reports playing. In that case the player is
     * paused and the view is redrawn at the current position, so it stays paused afterwards.
     */
    fun syncSeekBarState() {
        val isPlaying = musicPlayer!!.isPlaying
        binding.includeContentMain.includeControl.seekBar.isEnabled = isPlaying

        if (isPlaying) {
            musicPlayer?.pause()
            refreshPlayerView(updateProgress = true, startPlayer = false)

        }
    }

    /**
     * Posting the change to the button queues it on the UI thread, so callers need not be on the
     * main thread.
     */
    fun updatePlayPauseIcon() {
        // Player state 1 means playing
        val isPlaying = musicPlayer!!.state == 1
        val iconRes =
            if (isPlaying) R.drawable.toner_pause else R.drawable.ringtone_play
        binding.includeContentMain.includeControl.buttonPlayPause.post(
            PlayIconRunnable(this, iconRes)
        )
    }

    /**
     * The two flags work independently. startPlayer starts the media player directly and refreshes
     * the icon 200 ms later, once the state has had time to change. updateProgress copies the
     * current position into the seek bar and asks the controller to refresh it 200 ms later. The
     * title and the seek bar maximum are set from the current tone in every case.
     */
    fun refreshPlayerView(updateProgress: Boolean, startPlayer: Boolean) {
        if (startPlayer) {
            musicPlayer!!.mediaPlayer?.start()
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    updatePlayPauseIcon()
                } catch (_: Exception) {
                }
            }, 200)
        }

        val tone = musicPlayer!!.currentTone
        binding.includeContentMain.includeControl.songName.text = tone?.name
        // The tone's duration becomes the seek bar maximum, so position and duration must be in
        // the same unit. A null tone or duration throws here.
        val totalDuration = tone?.duration!!
        binding.includeContentMain.includeControl.seekBar.max = totalDuration

        if (updateProgress) {
            binding.includeContentMain.includeControl.seekBar.progress =
                musicPlayer!!.currentPosition
            updatePlayPauseIcon()
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    playerController?.refreshSeekBar()
                } catch (_: Exception) {
                }

            }, 200)

        }
    }

    /**
     * The seek bar is re-enabled first, since syncSeekBarState may have disabled it. The tone and
     * the whole list are then handed to the player so it can step through them. Failures are
     * printed and otherwise ignored.
     */
    fun playTone(tone: Ringtone, toneList: List<Ringtone>) {
        if (!binding.includeContentMain.includeControl.seekBar.isEnabled) {
            binding.includeContentMain.includeControl.seekBar.isEnabled = true
        }
        try {
            musicPlayer!!.playTrack(tone, toneList)
            musicPlayer!!.startPlayback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every item closes the drawer, and the method always returns true, marking the item as
     * handled. The intents for outside pages are wrapped in try blocks; the share intent is not.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_share -> {
                // Shares this app's store listing address, built from packageName, as plain text.
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.turkish_menu_share_title))
                i.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + packageName
                )
                i.type = "text/plain"
                startActivity(i)
            }

            R.id.nav_more_apps -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.turkish_menu_more_apps))
                        )
                    )
                } catch (_: Exception) {

                }
            }

            // The message/rfc822 type combined with a chooser targets mail apps. When none is
            // installed, a toast is shown instead of crashing.
            R.id.nav_feedback -> {
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "message/rfc822"
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL, arrayOf(
                        getString(R.string.app_email)
                    )
                )
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Selcuklu Ringtone Feedback")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback...")

                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                } catch (_: android.content.ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        "There are no email clients installed.", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.nav_privacy_policy -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.turkish_privacy_policy_url))
                        )
                    )
                } catch (_: Exception) {

                }
            }

            R.id.nav_reset_audio -> {
                startActivity(Intent(this, RingtoneAlertActivity::class.java))
            }

            R.id.nav_rate_us -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                } catch (_: Exception) {

                }
            }
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * After the debounce, the stored tap counter and the ad interval are read. With the defaults 1
     * and 7, taps that see 7, 14, 21 and so on show the interstitial if one is loaded, stopping
     * playback first and not playing the tone. In every other case the tone plays. The counter
     * goes up either way, so a tap that finds no ad loaded pushes the next attempt seven taps on.
     */
    override fun onToneItemSelected(toneItem: Ringtone) {
        // Clicks within 500 ms of the previous one are ignored
        val elapsedRealtime = SystemClock.elapsedRealtime() - ClickUtils.lastClickTime
        // The shared timestamp is updated even for ignored taps, so a steady stream of quick taps
        // stays ignored until there is a 500 ms gap. onToneSettingsRequested uses the same field,
        // so a tap on either one blocks the other.
        ClickUtils.lastClickTime = SystemClock.elapsedRealtime()
        if (elapsedRealtime >= 500) {

            val countSaved: Int = getSharedPreferences(
                "TotalCounterPrefsTurkish", MODE_PRIVATE
            ).getInt("TotalCounterValueTurkish", 1)
            val countFetch: Int = getSharedPreferences(
                "RemoteCounterPrefsTurkish", MODE_PRIVATE
            ).getInt("RemoteCounterValueTurkish", 7)

            if (countSaved % countFetch == 0) {

                if (fbInterstitialAds.isLoaded) {
                    stopPlaybackIfPlaying()
                    fbInterstitialAds.show()
                } else {
                    playTone(
                        toneItem,
                        ringtoneViewModel.ringtones
                    )
                }
            } else {
                playTone(
                    toneItem,
                    ringtoneViewModel.ringtones
                )
            }

            incrementTotalCounter()
        }
    }

    /**
     * Reads the counter, increments it and writes it back with apply, which saves asynchronously.
     * Once it passes 100000 it is written as 0. The next read then sees 0, which divides evenly by
     * any interval, so the following tap meets the ad check.
     */
    fun incrementTotalCounter() {
        var countSaved: Int = getSharedPreferences(
            "TotalCounterPrefsTurkish", MODE_PRIVATE
        ).getInt("TotalCounterValueTurkish", 1)

        countSaved++

        getSharedPreferences(
            "TotalCounterPrefsTurkish", MODE_PRIVATE
        ).edit().apply {
            putInt("TotalCounterValueTurkish", countSaved)
            apply()
        }

        if (countSaved > total) {
            getSharedPreferences(
                "TotalCounterPrefsTurkish", MODE_PRIVATE
            ).edit().apply {
                putInt("TotalCounterValueTurkish", 0)
                apply()
            }
        }
    }

    /**
     * Pauses only when the player is playing and has an active session, because togglePlayback
     * flips the current state. If no player is bound, isPlaying throws and the exception is
     * swallowed.
     */
    fun stopPlaybackIfPlaying() {
        try {
            if (isPlaying && musicPlayer?.hasActiveSession == true) {
                musicPlayer?.togglePlayback()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Playback is stopped and the tapped index is left in the shared RingtoneTypes.selectedIndex
     * before SettingActivity is opened.
     */
    override fun onToneSettingsRequested(index: Int, toneItem: Ringtone) {
        // Clicks within 500 ms of the previous one are ignored
        val elapsedRealtime = SystemClock.elapsedRealtime() - ClickUtils.lastClickTime
        ClickUtils.lastClickTime = SystemClock.elapsedRealtime()
        if (elapsedRealtime >= 500) {
            stopPlaybackIfPlaying()
            RingtoneTypes.selectedIndex = index
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    /**
     * If something is playing, the player toggles it. Otherwise the first ringtone starts, with
     * the full list as the queue. An empty list does nothing, and any exception is swallowed,
     * including one from a player that is not yet bound.
     */
    private fun togglePlayOrStart() {
        try {
            if (isPlaying) {
                musicPlayer!!.togglePlayback()
            } else {
                if (ringtoneViewModel.ringtones.isNotEmpty()) {
                    val toneItem =
                        ringtoneViewModel.ringtones[initialIndex]
                    playTone(
                        toneItem,
                        ringtoneViewModel.ringtones
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Reads the player with !!, so it throws before the service connects. Each caller in this
     * class wraps it in a try.
     */
    val isPlaying: Boolean
        get() = musicPlayer!!.isPlaying

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does it show the
     * exit dialog instead of finishing.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)

        } else {
            val dialog = Dialog(this)
            val binder: DialogExitBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.dialog_exit, null, false
            )
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binder.root)
            // Only touches outside the dialog are blocked; the back key can still cancel it.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            binder.dialogContent.requestLayout()
            var params = binder.dialogContent.layoutParams
            var displayMetrics = DisplayMetrics()
            // Uses real metrics on API 30 and up, and the deprecated default display below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                this@MainActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
            // The content is sized to 90% of the display width and 30% of its height, so a 1080 x
            // 2400 display gives 972 px by 720 px.
            params.width = (displayMetrics.widthPixels * 0.9).toInt()

            params = binder.dialogContent.layoutParams
            displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                this@MainActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
            params.height = (displayMetrics.heightPixels * 0.3).toInt()
            // Each button goes through SafeClickListener before its handler runs, and each handler
            // receives the dialog.
            val onCancelClick = SettingActivity.DialogDismissCancelClick(dialog)
            binder.btnCancel.setOnClickListener(SafeClickListener(onSafeClick = { onCancelClick(it) }))

            val onExitClick = DialogExitListener(this, dialog)
            binder.btnExit.setOnClickListener(SafeClickListener(onSafeClick = { onExitClick(it) }))

            val onRateClick = DialogRateListener(this, dialog)
            binder.btnRate.setOnClickListener(SafeClickListener(onSafeClick = { onRateClick(it) }))
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            val headerView: View = binding.navView.getHeaderView(0)
            val versionName = headerView.findViewById<TextView>(R.id.headerVersionName)
            versionName.text = "V " + "1.7"
            binding.navView.itemIconTintList = null
            binding.navView.setNavigationItemSelectedListener(this)

            // Bind failures are ignored and the screen still builds. The player fields stay null
            // until a later bind in onResume succeeds.
            try {
                bindMusicService()
            } catch (_: Exception) {
            }

            binding.includeContentMain.includeControl.seekBar.setOnSeekBarChangeListener(
                SeekBarListener(
                    this
                )
            )

            val onDrawerClick = DrawerClickListener(this)
            binding.includeContentMain.mainDrawIcon.setOnClickListener(SafeClickListener(onSafeClick = { onDrawerClick(it) }))

            val onPlayPauseClick = PlayPauseClickListener(this)
            binding.includeContentMain.includeControl.buttonPlayPause.setOnClickListener(SafeClickListener(onSafeClick = { onPlayPauseClick(it) }))

            val onNextClick = NextClickListener(this)
            binding.includeContentMain.includeControl.buttonNext.setOnClickListener(SafeClickListener(onSafeClick = { onNextClick(it) }))

            val onPreviousClick = PreviousClickListener(this)
            binding.includeContentMain.includeControl.buttonPrevious.setOnClickListener(SafeClickListener(onSafeClick = { onPreviousClick(it) }))

            fbInterstitialAds = FacebookInterstitialAds(this)
            fbBannerAds = FacebookBannerAds(this)

            val musicInterstitialId: String = getString(R.string.facebook_interstitial_music_ids)
            // Preference flag, true by default, that gates both loading the interstitial here and
            // destroying it in onDestroy.
            val enabledInterstitial: Boolean = getSharedPreferences(
                "IsMusicInterstitialActivePrefsTurkish", MODE_PRIVATE
            ).getBoolean("IsMusicInterstitialActiveValueTurkish", true)

            val interstitialAds = fbInterstitialAds
            interstitialAds.listener = InterstitialListener()
            val connectivityManager =
                interstitialAds.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            // Only Wi-Fi, cellular or Ethernet transports count as a network. With no active
            // network the capabilities are null and nothing is loaded.
            val isNetworkAvailable = capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )
            // Load only once while no ad is loaded or loading
            if (isNetworkAvailable && enabledInterstitial &&
                interstitialAds.interstitialAd == null && !interstitialAds.isLoading
            ) {
                // isLoading and the ad are set before loadAd, so another call during loading is
                // blocked by the check above. InterstitialLoadListener is given the ad holder so
                // it can handle the result.
                interstitialAds.isLoading = true
                val ad = InterstitialAd(interstitialAds.context, musicInterstitialId)
                interstitialAds.interstitialAd = ad
                ad.loadAd(
                    ad.buildLoadAdConfig()
                        .withAdListener(InterstitialLoadListener(interstitialAds))
                        .build()
                )
            }

            Log.d("AdsInformation", "Call FB Banner")
            val bannerId: String = getString(R.string.facebook_main_banner_ids)
            val isActiveBanner: Boolean =
                getSharedPreferences(
                    "IsMainBannerActivePrefsTurkish", MODE_PRIVATE
                ).getBoolean("IsMainBannerActiveValueTurkish", true)



            // The banner id and the preference flag are passed in, along with the container,
            // placeholder and shimmer views.
            fbBannerAds.showBanner(
                binding.includeContentMain.adsContainerLayout,
                binding.includeContentMain.adsPlaceHolder,
                binding.includeContentMain.shimmerLayout,
                bannerId,
                isActiveBanner,
                false, BannerListener()
            )


            // The list that playTone and togglePlayOrStart read comes from
            // ringtoneViewModel.ringtones. This call asks the view model to load it and passes a
            // callback tied to this activity.
            ringtoneViewModel.loadAllRingtones(
                RingtoneLoadCallback(this)
            )

    }

    override fun onDestroy() {
        super.onDestroy()
        // The started service outlives this screen, so its player must let go of this listener.
        playbackListener?.let { musicPlayer?.listeners?.remove(it) }
        // Each ad is torn down only when its preference flag is on. Resetting isLoading and
        // clearing the ad lets the next load pass the guard in onCreate.
        val isActiveInterstitialFromPrefs: Boolean =
            getSharedPreferences(
                "IsMusicInterstitialActivePrefsTurkish", MODE_PRIVATE
            ).getBoolean("IsMusicInterstitialActiveValueTurkish", true)
        if (isActiveInterstitialFromPrefs) {
            val interstitialAds = fbInterstitialAds
            interstitialAds.isLoading = false
            interstitialAds.interstitialAd?.destroy()
            interstitialAds.interstitialAd = null
        }

        val isActiveBannerFromPrefs: Boolean =
            getSharedPreferences(
                "IsMainBannerActivePrefsTurkish", MODE_PRIVATE
            ).getBoolean("IsMainBannerActiveValueTurkish", true)
        if (isActiveBannerFromPrefs) {
            fbBannerAds.adView?.destroy()
        }

    }

    /**
     * Unbinds so the next onResume can bind again, and stops the player if it is playing. Leaving
     * the screen therefore ends playback even though the started service keeps running. Errors are
     * ignored, such as serviceBound still being null.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (serviceBound!!) {
                unbindService(serviceConnection)
                serviceBound = false
            }
            musicPlayer?.takeIf { it.isPlaying }?.stop()


        } catch (_: Exception) {
        }
    }

    /**
     * Rebinds every time the screen returns; on a fresh start this follows the bind in onCreate.
     * If the player from an earlier connection still holds a session, the controls are synced at
     * once.
     */
    override fun onResume() {
        super.onResume()
        try {
            bindMusicService()
            if (musicPlayer?.hasActiveSession == true) {
                syncSeekBarState()
            }

        } catch (_: Exception) {
        }
    }

    /**
     * Gives code outside the class a way to reach the private togglePlayOrStart.
     */
    companion object {
        fun togglePlayOrStart(activity: MainActivity) = activity.togglePlayOrStart()
    }

}
