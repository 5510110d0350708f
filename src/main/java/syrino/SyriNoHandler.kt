/*
 * Handles a callback from the image preview fragment by kind. Kind 0 ignores the value and
 * navigates up from the current back-stack entry. Any other kind expects a SliderAdapterView.Video
 * and reports it as watched through the fragment's segmentManager, with the source label "Image".
 */
package syrino

import com.rallemex.rallemex.network.model.SliderAdapterView
import com.rallemex.rallemex.ui.productdetail.imagepreview.SyriNoFragment
import navigation.NavigationHelper

class SyriNoHandler(
    val fragment: SyriNoFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                NavigationHelper.getCurrentEntry(fragment).navigateUp()
            }
            else -> {
                val video = value as SliderAdapterView.Video
                fragment.segmentManager.sendProductVideoWatched(
                    video.productId,
                    video.category0,
                    video.category1,
                    "Image",
                    video.isPersonalized,
                )
            }
        }
    }
}
