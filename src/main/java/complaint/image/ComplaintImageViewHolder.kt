/*
 * Binds one complaint image row. The image loads from the item's Path, and tapping delete passes
 * that same item back through the adapter's deleteListener.
 */
package complaint.image

import android.widget.ImageView
import app.ui.binding.MultiKindBinding
import com.rallemex.corev2.widget.NetworkImageView
import app.ui3.setSafeClickListener
import app.model6.ValleTixUploadResponse
import app.ui2.BindingViewHolder

internal class ComplaintImageViewHolder(
    val adapter: ComplaintImageAdapter,
    val imageBinding: MultiKindBinding
) : BindingViewHolder(imageBinding) {

    /**
     * The item must be a non-null ValleTixUploadResponse, or this cast throws.
     */
    override fun bindItem(item: Any) {
        bindData(item as ValleTixUploadResponse)
    }

    fun bindData(data: ValleTixUploadResponse) {
        val binding = this.imageBinding
        (binding.second as NetworkImageView).loadImage(data.Path)
        (binding.first as ImageView).setSafeClickListener {
            adapter.deleteListener(data)
        }
    }
}
