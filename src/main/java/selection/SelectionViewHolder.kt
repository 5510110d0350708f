package selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.corev2.widget.CSNoneCopyPasteEditText

/** A pickable field's row: its input shows the value picked. */
class SelectionViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
    class Binding(val root: View, val inputField: CSNoneCopyPasteEditText)
}
