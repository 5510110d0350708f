package app.collection.list

import app.ui2.BindingViewHolder
import androidx.viewbinding.ViewBinding

/**
 * Any item passed to bindItem is ignored, so the layout is shown as inflated.
 */
class PlaceholderBinder(binding:ViewBinding):BindingViewHolder(binding){
    override fun bindItem(item: Any) {
        // A placeholder has no item data to show.
    }
}
