package app.common.markers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The search list's popular-searches row, a horizontal list of chips. */
open class PopularItemsViewHolder(view: View) : RecyclerView.ViewHolder(view)
