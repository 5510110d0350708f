/*
 * Sets the given volume on the ExoPlayer passed in and returns Unit.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

class VolumeAction(private val volume: Float): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val player = p1 as ExoPlayer
        player.volume = volume
        return Unit
    }
}
