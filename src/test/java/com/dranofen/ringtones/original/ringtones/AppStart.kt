/*
 * Prints a summary of the launcher screen. It shows the app name with the navigation header's
 * version text, every ringtone in list order numbered from 1, and the player bar after pressing
 * play. It asserts nothing.
 */
package com.dranofen.ringtones.original.ringtones

import android.widget.TextView
import com.dranofen.ringtones.original.ringtones.activity.MainActivity
import org.junit.Test

/** The README's start command: opens the launcher screen and prints what it shows. */
class AppStart : AppTest() {
    @Test
    fun start() {
        val main = launch(MainActivity::class.java)
        // Waits until the list has rows before printing, since the list fills after launch.
        idleUntil { main.toneAdapter.count > 0 }
        val header = main.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.headerVersionName)
        println("${main.getString(R.string.app_name)} ${header.text}: ${main.toneAdapter.count} ringtones")
        for (i in 0 until main.toneAdapter.count) println("  ${i + 1}. ${main.toneAdapter.getItem(i)!!.name}")
        main.binding.includeContentMain.includeControl.buttonPlayPause.performClick()
        idle(300)
        val control = main.binding.includeContentMain.includeControl
        println("Player bar after play: ${control.songName.text}, ${control.seekBar.max} ms, playing=${main.musicPlayer!!.isPlaying}")
    }
}
