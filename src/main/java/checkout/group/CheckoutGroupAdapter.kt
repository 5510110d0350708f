/*
 * Shows checkout groups in a RecyclerView from the public items list, where each entry is expected
 * to be a Pair of a count and an image source string. createViewHolder inflates one row layout,
 * finds its count text and image views, and wraps them in a MultiKindBinding for a
 * CheckoutGroupViewHolder that keeps a reference back to this adapter. onBindViewHolder casts the
 * holder and the item and hands the pair to bindData.
 */
package checkout.group

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.helper.ViewFinder
import app.ui.binding.MultiKindBinding
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView

class CheckoutGroupAdapter : StateRestoringAdapter() {

    /**
     * Each holder reads this value and applies it to its image view on every bind.
     */
    val aspectRatio = 0.91f
    val items = arrayListOf<Any>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater
            .inflate(R.layout.list_item_checkout_group_multiple, parent, false)
        // Holds the ID of the lookup being tried, first count and then image, so the exception
        // names the first view that was not found.
        var missingId = R.id.count
        val count = ViewFinder.findChildViewById(R.id.count, view) as CSTextView?
        if (count != null) {
            missingId = R.id.image
            val image = ViewFinder.findChildViewById(R.id.image, view) as NetworkImageView?
            if (image != null) {
                val binding = MultiKindBinding(view as FrameLayout, count, image, 15)
                return CheckoutGroupViewHolder(adapter = this@CheckoutGroupAdapter, binding = binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CheckoutGroupViewHolder) {
            // The cast only checks that the item is a Pair, so a wrong element type fails later
            // when bindData reads it.
            bindData(items[position] as Pair<Int, String>)
        }
    }

}
