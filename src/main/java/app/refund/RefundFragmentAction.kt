/*
 * Handles callbacks from the cancellation refund fragment, with the mode choosing which kind:
 * camera results, gallery results, a reminder sheet request, or a URL link. Camera and gallery
 * results add image paths to the fragment. Links navigate from the fragment's current navigation
 * entry.
 */
package app.refund

import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import com.rallemex.rallemex.order.CancellationRefundFragment
import com.rallemex.library.gallery.GalleryController
import common.navigateToUrl
import app.gallery.SelectedPhotos
import navigation.NavigationHelper

class RefundFragmentAction(
    val fragment: CancellationRefundFragment,
    val mode: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        val cancellationRefundFragment = this.fragment
        when (this.mode) {
            0 -> {
                val camera = o as CameraParcelable
                val uri: String
                if (camera is PictureResult) {
                    uri = camera.uri
                } else {
                    // Camera results that are neither pictures nor videos are ignored.
                    if (camera !is VideoResult) {
                        return Unit
                    }
                    uri = camera.uri
                }
                cancellationRefundFragment.addImagePaths(listOf(uri))
                return Unit
            }
            1 -> {
                val result = o as GalleryController.Result
                // Other gallery results add nothing.
                if (result is SelectedPhotos) {
                    cancellationRefundFragment.addImagePaths(result.photos)
                }
                return Unit
            }
            2 -> {
                // The Int argument is only cast and never read.
                o as Int
                val ac = cancellationRefundFragment.viewModel
                // The sheet is built from the current viewModelState.refundContract and handed to
                // events.k.
                ac.events.k(ReminderMonthDaySheetComponent(ac.viewModelState.refundContract))
                return Unit
            }
            // Mode 3 and every higher mode navigate to the given URL in the same way.
            3 -> {
                val url = o as String
                NavigationHelper.getCurrentEntry(cancellationRefundFragment).navigateToUrl(url)
            }
            else -> {
                val url = o as String
                NavigationHelper.getCurrentEntry(cancellationRefundFragment).navigateToUrl(url)
            }
        }
        // Modes 0 to 2 return Unit early, so only the URL modes reach this point and return true.
        return true
    }
}
