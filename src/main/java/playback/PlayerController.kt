/*
 * Reports the playback position on the main thread every 100 ms while playing. Removing the
 * pending tick first keeps repeated calls from stacking extra ticks. Once playback stops, the loop
 * ends until refreshSeekBar runs again.
 */
package playback

import android.os.Handler
import android.os.Looper
import player.MusicPlayer

class PlayerController(private val player: MusicPlayer) {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { refreshSeekBar() }

    /** While the player plays, sends its position to the listeners now and every 100 ms after. */
    fun refreshSeekBar() {
        handler.removeCallbacks(tick)
        if (!player.isPlaying) return
        player.listeners.forEach { it.onPositionChanged(player.currentPosition) }
        handler.postDelayed(tick, 100)
    }
}
