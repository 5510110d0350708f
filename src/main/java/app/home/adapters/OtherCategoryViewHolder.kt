package app.home.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basket.ClickListener
import home.adapter.ClickEvent

/**
 * The home screen's "other categories" row: a click on it sends the OTHER_CATEGORY event to
 * [clickListener].
 */
class OtherCategoryViewHolder(view: View, val clickListener: (ClickEvent) -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener(ClickListener(7, this))
    }
}
