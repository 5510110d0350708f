/*
 * Inflates one product tile per row, checks that its close, image and quantity children exist, and
 * wraps them in a MultiViewHolder inside an ItemViewHolder. Binding passes the item at each
 * position to that holder, which reads display flags from the shared productView. The items list
 * is public and mutable, and nothing in this adapter notifies about changes to it.
 */
package app.additionalproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.helper.ViewFinder
import app.ui.binding.MultiViewHolder
import app.ui2.StateRestoringAdapter
import com.base.widget.AdditionalProductView
import com.rallemex.rallemex.R

class AdditionalProductAdapter(
    productView: AdditionalProductView
) : StateRestoringAdapter() {

    val items = ArrayList<Item>()
    val productView = productView

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view : View = inflater.inflate(R.layout.list_item_content_additional_product, parent, false)
        // id always holds the child currently being looked up, so the exception names the first
        // one missing; if the image child is absent, the message names R.id.image.
        var id = R.id.close
        val closeView = ViewFinder.findChildViewById(R.id.close, view)
        if (closeView != null) {
            id = R.id.image
            val imageView = ViewFinder.findChildViewById(R.id.image, view)
            if (imageView != null) {
                id = R.id.quantity
                val quantityView = ViewFinder.findChildViewById(R.id.quantity, view)
                if (quantityView != null) {
                    // The inflated layout's root must be a FrameLayout, otherwise this cast throws
                    // ClassCastException.
                    return ItemViewHolder(
                        this,
                        MultiViewHolder(
                            view as FrameLayout,
                            closeView,
                            imageView,
                            quantityView,
                            13
                        )
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return (holder as ItemViewHolder).bindItem(items[position])
    }
}
