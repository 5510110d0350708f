package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.rallemex.corev2.widget.CSTextInputLayout

/** The card number input of the payment form. */
class CardInputBinding(
    private val rootView: View,
    val cardNumberLayout: CSTextInputLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
