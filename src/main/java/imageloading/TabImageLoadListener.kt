package imageloading

import coil.request.ImageRequest
import com.base.widget.AppSwitchTabLayout
import com.rallemex.rallemex.network.model.GiftExtraItem

/**
 * The image request of a switch tab ([item]'s image [url] in [tabLayout]): the image already in
 * memory for the url stays shown while the request runs, so a tab bound again (selected or not)
 * does not blink. [kind] is the tab layout's request kind.
 */
class TabImageLoadListener(
    val tabLayout: AppSwitchTabLayout,
    val item: GiftExtraItem,
    val url: String,
    val kind: Int
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(request: ImageRequest.Builder) {
        request.placeholderMemoryCacheKey(url)
    }
}
