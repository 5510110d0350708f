/*
 * Copies the visibility of a watched view onto the text input layout in the binding's second slot
 * each time a layout change is reported; both kind branches do the same.
 */
package app.callbacks4

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.MultiKindBinding
import com.rallemex.corev2.widget.CSTextInputLayout

class PhoneVisibilityListener(
    val kind: Int,
    val view: View,
    val holder: MultiKindBinding,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> (holder.second as CSTextInputLayout).isVisible = view.isVisible
            else -> {
                (holder.second as CSTextInputLayout).isVisible = view.isVisible
            }
        }
    }

}
