/*
 * Watches player state for one slider video row. The progress bar shows while the player is idle
 * or buffering and hides once it is ready. At readiness, a video whose last known position is zero
 * is reported to the adapter's onVideoReady.
 */
package app.productdetail

import android.view.View
import androidx.media3.common.Player
import com.rallemex.rallemex.network.model.SliderAdapterView

class VideoPlayerListener(val holder: SliderVideoHolder, val adapter: SliderAdapter): Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {

        holder.videoBinding.run binding@ {

            // Oynatıcı hazır olana kadar ilerleme çubuğu gösteriliyor.
            when (state) {

                // Player.STATE_IDLE is 1 and Player.STATE_BUFFERING is 2.
                1, 2 -> progressBar.visibility = View.VISIBLE

                // 3 is Player.STATE_READY. Ended (4) falls to else and leaves the progress bar as
                // it is.
                3 -> {

                    progressBar.visibility = View.GONE

                    // run is inline, so this return leaves onPlaybackStateChanged when the row
                    // holds no video.
                    val model = adapter.currentList.getOrNull(holder.absoluteAdapterPosition) as? SliderAdapterView.Video ?: return
                    // Sadece ilk kere oynatıldığında tetikleniyor.
                    if (videoPlayerView.knowLastPosition == 0L) adapter.onVideoReady?.invoke(model)
                }

                else -> return
            }
        }
    }
}
