package listeners

import android.widget.ImageView
import app.crop.CropViewItem
import app.crop3.CropItemViewHolder
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Image request listener of the list rows; kind 20 (crop thumbnails) lays the loaded thumbnail out
 * with its crop item's matrix.
 */
class ImageLoadListener(val kind: Int, val target: Any, val item: Any?) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        when (kind) {
            else -> {
                val holder = target as CropItemViewHolder
                (item as CropViewItem).setupImageMatrix(holder.binding.content as ImageView)
            }
        }
    }
}
