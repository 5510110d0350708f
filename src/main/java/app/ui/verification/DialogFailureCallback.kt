/*
 * Shows a non-dismissible failure dialog over a fragment with a fixed icon, size and colour and
 * the given message as its subtitle, after hiding the fragment's view. Closing it runs the
 * supplied callback, or navigates back from the current entry when there is none.
 */
package app.ui.verification

import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R
import app.ixmetor.IxmeTorData
import app.ui3.DimensionUtils
import app.text2.Futures
import navigation.NavigationHelper

class DialogFailureCallback(
    private val fragment: Fragment,
    private val callback: (() -> Unit)?
) : (String) -> Unit {

    override operator fun invoke(errorMessage: String) {
        fragment.requireView().alpha = 0f
        val dialogData = IxmeTorData().apply {
            iconResId = R.drawable.vc_dialog_fail
            // A size of 70 dp is converted to pixels before being stored.
            iconSize = DimensionUtils.dpToPx(70)
            subtitleText = errorMessage
            subtitleColor = R.color.product_detail_text_color
            // With dismissible off, the close button is the way out, so the only exit runs
            // dismissOrNavigateBack.
            dismissible = false
            closeVisible = true
            onCloseClick = { dismissOrNavigateBack(callback, fragment) }
        }
        dialogData.show(fragment)
    }

    /**
     * When callback is null the close button falls back to navigating back without a result.
     */
    private fun dismissOrNavigateBack(callback: (() -> Unit)?, fragment: Fragment) {
        if (callback != null) {
            callback()
        } else {
            Futures.navigateBack(NavigationHelper.getCurrentEntry(fragment), null)
        }
    }
}
