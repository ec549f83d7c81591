/*
 * Empty defaults let a listener override only the player events it needs.
 */
package playback

/** Hears a player: its position while playing, a new current track, the end of a track. */
abstract class PlaybackCallback {
    open fun onPositionChanged(position: Int) {}

    open fun onTrackChanged(index: Int) {}

    open fun onPlaybackEnded() {}
}
