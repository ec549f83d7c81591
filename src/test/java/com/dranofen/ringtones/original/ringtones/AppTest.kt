/*
 * A base for Robolectric tests that readies the runtime before each test and clears shared state
 * after it. startHost runs first. It zeroes the click timestamp and gives every MediaPlayer source
 * a 10,000 ms duration. It also registers the binder of a real MusicService, so any bindService
 * call reaches it. stopApp clears global state that outlives one test. Subclasses drive the paused
 * main looper through idle and idleUntil.
 */
package com.dranofen.ringtones.original.ringtones

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import com.dranofen.ringtones.original.ringtones.services.MusicService
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import utils.ClickUtils
import java.time.Duration

/** Starts the app as Android does, with the host's part done: media info for the sounds, MusicService bindable. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application
        get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        // lastClickTime is held on ClickUtils itself and so outlives a test; zeroing it keeps the
        // first tap of a test from being dropped as a repeat.
        ClickUtils.lastClickTime = 0
        // MediaInfo(10_000, 0) means a 10,000 ms duration with no preparation delay;
        // MainActivityTest checks the seek bar maximum against it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        val intent = Intent(app, MusicService::class.java)
        // setupService creates the service for real, and its binder is then returned to every
        // bindService for this intent.
        val binder = Robolectric.setupService(MusicService::class.java).onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MusicService::class.java), binder)
        idle(1000)
    }

    @After
    fun stopApp() {
        // Clears the global Koin context, so a fresh startKoin in the next test does not fail as
        // already started.
        stopKoin()
        // FileProvider keeps its roots across tests, and each test has other folders.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /**
     * Advances the main looper's clock by ms and runs what falls due; with 0 it runs only what is
     * due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] while work on other threads (the list build, a download) ends. */
    fun idleUntil(done: () -> Boolean) {
        // 500 rounds with 10 ms sleeps cap the wait at about five seconds of wall time; looper
        // time itself does not advance.
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the activity is ready for
     * clicks on return.
     */
    fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
}
