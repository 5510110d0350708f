package photopicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox

/** A photo row: the check box marks an uploaded photo as chosen. */
class PhotoViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
    class Binding(val root: View, val checkBox: MaterialCheckBox)
}
