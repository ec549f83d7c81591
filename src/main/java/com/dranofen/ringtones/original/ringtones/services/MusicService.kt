/*
 * A service that owns one MusicPlayer, built with the service as its context, along with that
 * player's controller. Binding returns a Binder whose getService hands clients the service itself.
 * Destroying the service releases the current MediaPlayer.
 */
package com.dranofen.ringtones.original.ringtones.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import player.MusicPlayer

/** Keeps the player while the app is in use; started, and bound by MainActivity. */
class MusicService : Service() {
    val musicPlayer = MusicPlayer(this)
    val playerController = musicPlayer.controller

    override fun onBind(intent: Intent): IBinder = Binder()

    override fun onDestroy() {
        musicPlayer.mediaPlayer?.release()
        super.onDestroy()
    }

    inner class Binder : android.os.Binder() {
        fun getService(): MusicService = this@MusicService
    }
}
