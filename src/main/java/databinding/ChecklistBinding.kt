package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A checklist customization option: its name and the list of its example images. */
class ChecklistBinding(
    private val rootView: View,
    val productDetailSectionCustomizeFeatureCheckboxDescription: TextView,
    val productDetailSectionCustomizeFeatureCheckboxChecklist: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
