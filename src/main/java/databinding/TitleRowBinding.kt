package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A customization option row that shows only the option's name. */
class TitleRowBinding(
    private val rootView: View,
    val innerlinedatepickerProductdetailSectionCustomizeFeatureDate: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
