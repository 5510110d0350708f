package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** A row of four child views whose types differ per layout; callers cast them. */
class FourViewBinding(
    private val rootView: View,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val fourthView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
