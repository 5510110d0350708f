package optionlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an option list, holding one option's check box. */
class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)
