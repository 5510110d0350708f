/*
 * Builds zoomable image rows for a list adapter configured by ItemConfig. Each created row
 * inflates one layout, requires its PhotoView, and wraps both in a SeeAllBinding held by an
 * ItemBinder. Binding reads the item at the position from itemStore and passes it unchanged to the
 * holder's bindItem.
 */
package photo.zoom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.solrorex.ItemBinder
import app.binding.SeeAllBinding
import app.helper.ViewFinder
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.photoview.PhotoView
import config.ItemConfig

class ZoomableImageAdapter(
    itemConfig: ItemConfig,
) : StateRestoringListAdapter(itemConfig) {

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater
            .inflate(R.layout.list_item_zoomable_image, parent, false)
        // If the layout has no photoView, creation stops with a NullPointerException that names
        // the missing resource.
        val photoView = ViewFinder.findChildViewById(R.id.photoView, view) as PhotoView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.photoView)
            )
        val binding = SeeAllBinding(20, view as FrameLayout, photoView)
        return ItemBinder(
            binding,
            1
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if a holder is not a BindingViewHolder, and the item's type is left to
        // bindItem to check.
        val item = itemStore.items[position]
        (holder as BindingViewHolder).bindItem(item)
    }

}
