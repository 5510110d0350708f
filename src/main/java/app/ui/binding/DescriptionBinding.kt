package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.rallemex.corev2.widget.NetworkImageView

/** Binding of list_item_personalization_desc: a title, an image, the description and a divider line. */
class DescriptionBinding(
    private val rootView: LinearLayout,
    @JvmField val desc: AppCompatTextView,
    @JvmField val image: NetworkImageView,
    @JvmField val line: View,
    @JvmField val title: AppCompatTextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
