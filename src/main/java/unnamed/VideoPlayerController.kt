package unnamed

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * The video preview's player: plays one file in a player view; it pauses with the screen and is
 * released with the screen's view.
 */
class VideoPlayerController(private val context: Context) : DefaultLifecycleObserver {
    private var player: ExoPlayer? = null

    val currentPosition: Long get() = player?.currentPosition ?: 0L

    val playerState: Int get() = player?.playbackState ?: Player.STATE_IDLE

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun createPlayer(path: String, playerView: PlayerView, listener: Player.Listener) {
        player?.release()
        player = ExoPlayer.Builder(context).build().also {
            it.setMediaItems(listOf(MediaItem.fromUri(path)))
            it.addListener(listener)
            it.prepare()
            playerView.player = it
        }
    }

    /** Pauses; with [rewind] the video goes back to its start. */
    fun pause(rewind: Boolean) {
        player?.pause()
        if (rewind) seekTo(0)
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun togglePlayPause() {
        val player = player ?: return
        if (player.isPlaying) player.pause() else player.play()
    }

    override fun onPause(owner: LifecycleOwner) {
        pause(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player?.release()
        player = null
    }
}
