/*
 * Drives MainActivity through Robolectric. Before each test it builds and resumes the activity,
 * then polls until the adapter holds all 105 ringtones. Tests then click rows, player bar buttons,
 * drawer items and dialog buttons. They check the player's state, the activities started and a tap
 * counter kept in SharedPreferences. The tests show the counter read as 1 when unset and rising by
 * one per accepted tap. At 15 it shows an ad instead of playing, and from 100,000 it goes back to
 * 0.
 */
package com.dranofen.ringtones.original.ringtones

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.dranofen.ringtones.original.ringtones.activity.MainActivity
import com.dranofen.ringtones.original.ringtones.activity.RingtoneAlertActivity
import com.dranofen.ringtones.original.ringtones.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import settings.RingtoneTypes

class MainActivityTest : AppTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * A getter, so it reads the binding of whichever activity main points to now, which matters
     * after a recreate.
     */
    private val control get() = main.binding.includeContentMain.includeControl

    @Before
    fun open() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // The list is filled away from the main looper, so the count is polled rather than read
        // once.
        idleUntil { main.toneAdapter.count == 105 }
    }

    /**
     * Builds a fresh row with no recycled view; clicks on it go through the adapter's own
     * listeners.
     */
    private fun row(index: Int) = main.toneAdapter.getView(index, null, main.binding.includeContentMain.ringtoneList)

    private fun counter() = main.getSharedPreferences("TotalCounterPrefsTurkish", 0).getInt("TotalCounterValueTurkish", 1)

    /**
     * commit writes at once, so the value is in place before the next click reads it.
     */
    private fun setCounter(value: Int) =
        main.getSharedPreferences("TotalCounterPrefsTurkish", 0).edit().putInt("TotalCounterValueTurkish", value).commit()

    @Test
    fun listsTheRingtonesInCatalogOrder() {
        // Row 0 is read from a built view and later entries from the view model, pinning catalog
        // order at several points across the 105 entries.
        val names = main.ringtoneViewModel.ringtones.map { it.name }
        assertEquals("Asker Suasi Mehter Marsi", row(0).findViewById<TextView>(R.id.ringtone_name).text)
        assertEquals("Ana El Bdo", names[40])
        assertEquals("Asi Soy", names[72])
        assertEquals("Turkish Ringtone 4", names[104])
    }

    @Test
    fun aTapPlaysTheRingtoneOnceIn500msAndCountsIt() {
        // Row 2 is Barbaros Marsi; the seek bar max equals the 10,000 ms that AppTest gives every
        // source, and the counter goes from the unset 1 to 2.
        row(2).performClick()
        val player = main.musicPlayer!!
        assertTrue(player.isPlaying)
        assertEquals("Barbaros Marsi", control.songName.text)
        assertEquals(10_000, control.seekBar.max)
        assertEquals(2, counter())
        // No clock time passes before this second tap, so it falls inside the 500 ms window: the
        // tone stays the same and the counter stays at 2.
        row(3).performClick()
        assertEquals("Barbaros Marsi", player.currentTone!!.name)
        assertEquals(2, counter())
    }

    @Test
    fun anAdSlotShowsTheInterstitialInsteadOfPlaying() {
        assertTrue(main.fbInterstitialAds.isLoaded)
        // From 14 the tap makes 15, an ad slot: the interstitial is shown and used up and no
        // playback session starts, yet the counter still rises.
        setCounter(14)
        row(0).performClick()
        assertFalse(main.musicPlayer!!.hasActiveSession)
        assertFalse(main.fbInterstitialAds.isLoaded)
        assertEquals(15, counter())
    }

    @Test
    fun theTapCounterWrapsToZero() {
        // At 100,000 the next tap sets the counter to 0 instead of 100,001.
        setCounter(100_000)
        row(0).performClick()
        assertEquals(0, counter())
    }

    @Test
    fun thePlayerBarPlaysPausesSkipsAndSeeks() {
        // With no tone chosen yet, play starts the first one, index 0.
        control.buttonPlayPause.performClick()
        val player = main.musicPlayer!!
        assertEquals(0, player.currentIndex)
        idle(1000)
        assertTrue(control.seekBar.progress > 0)
        // createdFromResId tells which drawable the button was last given: the pause icon while
        // playing.
        assertEquals(R.drawable.toner_pause, shadowOf(control.buttonPlayPause.drawable).createdFromResId)
        control.buttonPlayPause.performClick()
        assertFalse(player.isPlaying)
        // Previous from index 0 wraps to the last, 104, and next from 104 wraps back to 0.
        control.buttonPrevious.performClick()
        assertEquals(104, player.currentIndex)
        control.buttonNext.performClick()
        assertEquals(0, player.currentIndex)
        // Setting progress in code is not a user drag, so the listener is called by hand; the seek
        // to 3000 ms takes effect on stop tracking.
        val seeking = shadowOf(control.seekBar).onSeekBarChangeListener
        seeking.onStartTrackingTouch(control.seekBar)
        control.seekBar.progress = 3000
        seeking.onStopTrackingTouch(control.seekBar)
        idle()
        assertEquals(3000, player.currentPosition)
        // Pausing the activity pauses playback; after resume the seek bar is disabled.
        controller.pause()
        assertFalse(player.isPlaying)
        controller.resume()
        idle()
        assertFalse(control.seekBar.isEnabled)
    }

    @Test
    fun aRecreatedScreenAloneHearsThePlayer() {
        val player = main.musicPlayer!!
        // The player outlives the recreated activity; its listener list must hold only the new
        // activity's listener, so the old one has been taken off.
        controller.recreate()
        idle()
        assertEquals(listOf(controller.get().playbackListener), player.listeners)
    }

    @Test
    fun theDrawerOpensAndItsItemsLeadOn() {
        val header = main.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.headerVersionName)
        assertEquals("V 1.7", header.text)
        // The drawer slides open over time; a second of looper time plus computeScroll finishes
        // the slide before visibility is checked.
        main.binding.includeContentMain.mainDrawIcon.performClick()
        idle(1000)
        main.binding.drawerLayout.computeScroll()
        assertTrue(main.binding.drawerLayout.isDrawerVisible(GravityCompat.START))
        // nextStartedActivity pops the intent it returns, so each call sees only the intent of its
        // own menu item.
        fun select(id: Int): Intent {
            main.binding.navView.menu.performIdentifierAction(id, 0)
            return shadowOf(main).nextStartedActivity
        }
        assertEquals(Intent.ACTION_SEND, select(R.id.nav_share).action)
        assertEquals(main.getString(R.string.turkish_menu_more_apps), select(R.id.nav_more_apps).dataString)
        assertEquals(Intent.ACTION_CHOOSER, select(R.id.nav_feedback).action)
        assertEquals(main.getString(R.string.turkish_privacy_policy_url), select(R.id.nav_privacy_policy).dataString)
        assertEquals(RingtoneAlertActivity::class.java.name, select(R.id.nav_reset_audio).component!!.className)
        assertTrue(select(R.id.nav_rate_us).dataString!!.endsWith("?id=" + main.packageName))
    }

    @Test
    fun backShowsTheExitDialog() {
        // Each back press shows a new exit dialog, so every button is looked up in the latest one.
        fun button(id: Int): View {
            main.onBackPressed()
            return ShadowDialog.getLatestDialog().findViewById(id)
        }
        button(R.id.btn_cancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Rate closes the dialog and opens the store page for this package.
        button(R.id.btn_rate).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("?id=" + main.packageName))
        button(R.id.btn_exit).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aRowsSettingsButtonOpensItsSettings() {
        // The row index is stored in RingtoneTypes.selectedIndex, which SettingActivity reads;
        // SettingActivityTest sets 2 there and gets Barbaros Marsi, as row 2 gives here.
        row(4).findViewById<View>(R.id.ringtone_settings).performClick()
        assertEquals(4, RingtoneTypes.selectedIndex)
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
