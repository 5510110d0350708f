package app.flex

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row whose items wrap like text (a flexbox list); [context] is the row's context. */
open class FlexListHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun context(): Context = itemView.context
}
