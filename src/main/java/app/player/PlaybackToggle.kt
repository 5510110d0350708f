/*
 * Applies one of three playback commands, chosen by action, to the ExoPlayer passed in, mirrors
 * the outcome in the controller's isPlaying flag, and returns Unit.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

class PlaybackToggle(private val state: PlayerController,private val action: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val player = p1 as ExoPlayer
                player.stop()
                // Action 0 rewinds after stopping, so the next play begins at position 0.
                player.seekTo(0L)
                state.state.isPlaying = false
            }

            1 -> {
                val player = p1 as ExoPlayer
                // Pause, and play below, act and update the flag only when the player's state
                // actually changes; any action other than 0 or 1 means play.
                if (player.isPlaying) {
                    player.pause()
                    state.state.isPlaying = false
                }
            }

            else -> {
                val player = p1 as ExoPlayer
                if (!player.isPlaying) {
                    player.play()
                    state.state.isPlaying = true
                }
            }
        }
        return Unit
    }
}
