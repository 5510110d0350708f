package app.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A list section's title row: the title text is the row itself. */
class SectionTitleBinding(val titleText: TextView) : ViewBinding {
    override fun getRoot(): View = titleText

    companion object {
        @JvmStatic
        fun bind(view: View) = SectionTitleBinding(view as TextView)
    }
}
