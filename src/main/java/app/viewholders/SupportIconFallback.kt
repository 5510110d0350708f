package app.viewholders

import app.binding.OrderUpdateBinding
import coil.request.ImageRequest
import com.rallemex.corev2.widget.NetworkImageView
import supportitems.SupportItem

/** The image request of a support row's icon: an icon that fails to load gives way to the item's image. */
class SupportIconFallback(val holder: MultiViewHolder, val item: SupportItem) : (ImageRequest.Builder) -> Unit {
    override fun invoke(request: ImageRequest.Builder) {
        request.listener(onError = { _, _ ->
            ((holder.binding as OrderUpdateBinding).secondaryView as NetworkImageView).loadUri(item.imagePath)
        })
    }
}
