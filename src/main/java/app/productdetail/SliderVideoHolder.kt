package app.productdetail

import android.view.View
import androidx.core.view.isVisible
import androidx.media3.common.Player
import com.rallemex.databinding.ListItemPdSliderVideoBinding
import app.player.CacheConfig
import app.player.VideoConfig
import app.survey.RemoteConfigProvider
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable
import coil.Coil
import coil.request.ImageRequest
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SliderAdapterView

/**
 * Binds one slider video row and starts its playback. bindVideo sets the cover image, play icon
 * and tap callback. autoPlayIfVisible, called by SliderAdapter when the row attaches to the
 * window, skips a row that is already playing. Otherwise it hands a VideoConfig and this holder's
 * VideoPlayerListener to the player view. The listener gets this holder and the adapter so it can
 * drive the progress bar and report readiness.
 */
class SliderVideoHolder(val adapter: SliderAdapter, val videoBinding: ListItemPdSliderVideoBinding): BindingViewHolder(videoBinding) {

    /**
     * One listener per holder, reused for every playback of this row.
     */
    private val listener = VideoPlayerListener(this, adapter)
    /**
     * The video cache setting is read from remote config on the first auto-play, then kept for
     * this holder's lifetime.
     */
    private val playerLazy = lazy(RemoteConfigProvider(4))

    override fun bindItem(data: Any) {
        bindVideo(data as SliderAdapterView.Video)
    }

    override fun onPartialBind(payload: List<Any>) {
        // The item is re-read by position, and the bind is skipped when it is missing or is not a
        // video.
        val model = adapter.currentList.getOrNull(absoluteAdapterPosition) as? SliderAdapterView.Video ?: return
        bindVideo(model)
    }

    fun bindVideo(video: SliderAdapterView.Video) = videoBinding.run {

        // In the zoomable slider the cover shows only for restricted videos, and the block below
        // makes it always visible in the non-zoomable slider.
        image.isVisible = video.legalPermissionRequired

        // Non-zoomable rows show a cover and play icon and never autoplay, because
        // autoPlayIfVisible returns early for them.
        if(!adapter.zoomable){
            image.visibility = View.VISIBLE
            playIcon.visibility = View.VISIBLE

            if(video.legalPermissionRequired){
                image.setImageDrawable(R.drawable.legal_permission_18)
            }else{
                // Coil loads the thumbnail into the cover image asynchronously.
                val request = ImageRequest.Builder(image.context)
                    .data(video.thumbnail)
                    .target(image)
                    .build()
                val imageLoader = Coil.imageLoader(image.context)
                imageLoader.enqueue(request)
            }
        }

        // The tap sends the video captured at bind time, not the item read at tap time.
        videoPlayerView.setClickAndDisable { adapter.onItemClick(video) }
    }

    /**
     * Eğer video oynatılmiyorsa ve kullanıcı ekrana bakıyorsa otomatik oynatıyor.
     */
    fun autoPlayIfVisible() {

        videoBinding.run binding@ {

            val player = videoPlayerView.player
            // Counts as playing only when a player exists, its playback state is neither idle (1)
            // nor buffering (2), and it plays when ready. Otherwise playback is started again.
            val isPlaying = player != null && player.playbackState != Player.STATE_IDLE && player.playbackState != Player.STATE_BUFFERING && player.playWhenReady
            if (isPlaying) return

            // Only a video at this position continues.
            val model = adapter.currentList[absoluteAdapterPosition] as? SliderAdapterView.Video ?: return
            // Restricted videos, videos in the non-zoomable slider and videos without a URL never
            // autoplay.
            if (model.legalPermissionRequired || !adapter.zoomable || model.url == null) return

            // The last known position goes into the config along with the URL and cache setting.
            val knowLastPosition = videoPlayerView.knowLastPosition
            val request = CacheConfig(playerLazy.value as Boolean)
            videoPlayerView.runWhenAttached(VideoConfig(model.url, knowLastPosition, true, 0f, cacheConfig = request), listener)
        }
    }
}
