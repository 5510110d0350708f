/*
 * Holds one review row and binds it with the same arguments ReviewAdapter.onBindViewHolder uses:
 * the adapter's display flag and its removal callback.
 */
package app.productdetail

import app.binding.ListItemVariantBinding
import app.ui2.BindingViewHolder
import com.base.views.ReviewView
import com.rallemex.rallemex.network.model.ReviewsModel

class ReviewHolder(val adapter: ReviewAdapter, val reviewBinding: ListItemVariantBinding): BindingViewHolder(reviewBinding) {

    override fun bindItem(data: Any) {
        val review = data as ReviewsModel
        (reviewBinding.root as ReviewView).bind(review, adapter.isFullDisplay, adapter::removeReview)
    }
}
