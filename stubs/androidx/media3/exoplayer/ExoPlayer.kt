// Stand-in for media3's ExoPlayer (androidx.media3:media3-exoplayer, not served by the registries here): a Player; decodes nothing.
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource

interface ExoPlayer : Player {
    fun setMediaSources(mediaSources: List<MediaSource>) {}

    /** Builds a player that keeps its settings and position but plays nothing. */
    class Builder(private val context: Context) {
        fun build(): ExoPlayer = object : ExoPlayer {
            override var volume: Float = 1f
            override var currentPosition: Long = 0L
            override var isPlaying: Boolean = false
            override var playbackState: Int = Player.STATE_IDLE
            override var repeatMode: Int = Player.REPEAT_MODE_OFF
            override var playWhenReady: Boolean = false
            override fun play() { isPlaying = true }
            override fun pause() { isPlaying = false }
            override fun stop() { isPlaying = false; playbackState = Player.STATE_IDLE }
            override fun release() { isPlaying = false }
            override fun seekTo(positionMs: Long) { currentPosition = positionMs }
            override fun prepare() { playbackState = Player.STATE_READY }
        }
    }
}
