package app.binding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.rallemex.corev2.widget.CSTextView

/** The views of list_item_section_alert: one text view per alert type (danger, info, success). */
class ListItemSectionAlertBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val danger: CSTextView,
    @JvmField val info: CSTextView,
    @JvmField val success: CSTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
