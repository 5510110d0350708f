package playback

/**
 * Told each time the player's playback state changes (one of Player.STATE_IDLE, STATE_BUFFERING,
 * STATE_READY, STATE_ENDED).
 */
interface PlaybackStateListener {
    fun onPlaybackStateChanged(playbackState: Int)
}
