package listitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the home lists. */
open class AdapterItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
