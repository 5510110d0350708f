/*
 * Loads one slider image into a photo view through Coil. SliderAdapter uses this holder for image
 * items when its zoomable flag is false. Partial binds re-read the item by position, and unlike
 * SliderImageHolder no click handler is set.
 */
package app.productdetail

import app.binding.PhotoPairBinding
import app.ui2.BindingViewHolder
import coil.Coil
import coil.request.ImageRequest
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SliderAdapterView

class SliderZoomImageHolder(val adapter: SliderAdapter, val zoomBinding: PhotoPairBinding): BindingViewHolder(zoomBinding) {

    override fun bindItem(data: Any) {
        bindZoomImage(data as SliderAdapterView.Image)
    }

    override fun onPartialBind(payload: List<Any>) {
        // getOrNull returns null for NO_POSITION or a stale index, and then the bind is skipped.
        val model = adapter.currentList.getOrNull(absoluteAdapterPosition) as? SliderAdapterView.Image ?: return
        bindZoomImage(model)
    }

    fun bindZoomImage(image: SliderAdapterView.Image) = zoomBinding.run {

        // Restricted items load the legal-permission drawable instead of the URL. Both paths go
        // through Coil with photoView as target, so a recycled view shows its latest request.
        if(image.legalPermissionRequired){

            val request = ImageRequest.Builder(photoView.context)
                .data(R.drawable.legal_permission_18)
                .target(photoView)
                .build()
            // Coil.imageLoader returns the shared singleton loader, so every request uses the same
            // caches.
            val imageLoader = Coil.imageLoader(photoView.context)
            imageLoader.enqueue(request)

        }else{

            val request = ImageRequest.Builder(photoView.context)
                .data(image.url)
                .target(photoView)
                .build()
            val imageLoader = Coil.imageLoader(photoView.context)
            imageLoader.enqueue(request)
        }
    }
}
