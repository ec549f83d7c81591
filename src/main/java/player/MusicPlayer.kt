/*
 * Plays one ringtone at a time from a list and tells PlaybackCallback listeners about it.
 * playTrack swaps in a prepared MediaPlayer for the chosen tone. startPlayback starts it along
 * with the controller's position ticks, and next or previous move through the list with
 * wrap-around. state mirrors whether start was last called, and togglePlayback decides by it.
 */
package player

import android.content.Context
import android.media.MediaPlayer
import model.Ringtone
import playback.PlaybackCallback
import playback.PlayerController

class MusicPlayer(private val context: Context) {
    /**
     * Called in the order added; a listener added twice hears each event twice.
     */
    val listeners = ArrayList<PlaybackCallback>()
    val controller = PlayerController(this)
    var mediaPlayer: MediaPlayer? = null
    var currentTone: Ringtone? = null
    var toneList: List<Ringtone> = emptyList()
    /**
     * Stays -1 before any track, and becomes -1 again when a tone is not in its list.
     */
    var currentIndex = -1

    /** 1 while playing, 0 otherwise. */
    var state = 0

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true
    val hasActiveSession: Boolean
        get() = mediaPlayer != null
    val currentPosition: Int
        get() = mediaPlayer?.currentPosition ?: 0

    fun addPlaybackListener(listener: PlaybackCallback) {
        listeners.add(listener)
    }

    /** Makes [tone] the current track of [list], prepares its sound and tells the listeners. */
    fun playTrack(tone: Ringtone, list: List<Ringtone>) {
        // Releasing the old player first keeps at most one MediaPlayer held.
        mediaPlayer?.release()
        toneList = list
        currentIndex = list.indexOf(tone)
        currentTone = tone
        val player = MediaPlayer.create(context, tone.rawId)
        tone.duration = player.duration
        // A finished track only resets state and tells the listeners; nothing advances to the next
        // track.
        player.setOnCompletionListener {
            state = 0
            listeners.forEach { it.onPlaybackEnded() }
        }
        mediaPlayer = player
        // Listeners are told after mediaPlayer is replaced, so they read the new track's player.
        // Playback itself still waits for startPlayback.
        listeners.forEach { it.onTrackChanged(currentIndex) }
    }

    fun startPlayback() {
        mediaPlayer?.start()
        state = 1
        controller.refreshSeekBar()
    }

    fun pause() {
        mediaPlayer?.pause()
        state = 0
    }

    /** Stops the sound; the session stays until another track is played. */
    fun stop() {
        mediaPlayer?.stop()
        state = 0
    }

    fun togglePlayback() = if (state == 1) pause() else startPlayback()

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    fun next() = skip(1)

    fun previous() = skip(-1)

    /** Plays the track [step] places away in the list, wrapping around at both ends. */
    private fun skip(step: Int) {
        if (toneList.isEmpty()) return
        // Kotlin's mod keeps the index in range. With 5 tones, index 4 and step 1 give 0, and
        // index 0 and step -1 give 4. From index -1, next gives 0 and previous gives 3.
        playTrack(toneList[(currentIndex + step).mod(toneList.size)], toneList)
        startPlayback()
    }
}
