package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A bundle product option: its name and the icon marking it selected. */
class BundleProductBinding(
    private val rootView: View,
    val productDetailSectionCustomizeFeatureBundleProductName: TextView,
    val productDetailSectionCustomizeFeatureBundleProductSelectedIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
