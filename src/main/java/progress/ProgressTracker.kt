package progress

import android.os.Handler
import android.os.Looper
import com.rallemex.library.camera.customview.VideoPlayerView

/**
 * While posted, reports the player's position and duration to [listener] every 100 ms; the
 * controller posts [updateRunnable] when playing starts and removes it when playing stops.
 */
class ProgressTracker(private val playerView: VideoPlayerView) {
    val handler = Handler(Looper.getMainLooper())
    var listener: ((Long, Long) -> Unit)? = null

    val updateRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = playerView.controller.player ?: return
            listener?.invoke(player.currentPosition, player.duration)
            handler.postDelayed(this, 100L)
        }
    }
}
