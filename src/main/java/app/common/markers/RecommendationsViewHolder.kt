package app.common.markers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The search list's recommendations row, a horizontal list of recommended links. */
open class RecommendationsViewHolder(view: View) : RecyclerView.ViewHolder(view)
