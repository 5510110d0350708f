package productwidgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.library.camera.customview.VideoPlayerView

/** A video slide of the product page: its player. */
class VideoSlideViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
    class Binding(val root: View, val playerView: VideoPlayerView)
}
