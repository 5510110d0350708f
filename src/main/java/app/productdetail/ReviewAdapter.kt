/*
 * Shows reviews as ReviewView rows and lets a row remove its own review. Each bind passes the
 * review, the adapter's isFullDisplay flag and removeReview as a callback. A removal copies
 * currentList, drops the matching review and resubmits the copy, so DiffUtil removes that row.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemVariantBinding
import app.ui2.StateRestoringListAdapter
import com.base.views.ReviewView
import com.rallemex.rallemex.network.model.ReviewsModel

class ReviewAdapter(val isFullDisplay: Boolean): StateRestoringListAdapter<ReviewsModel>(DIFF_CALLBACK) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReviewsModel>(){
            // Reviews are identified by comment text, so two reviews with the same comment count
            // as the same item.
            override fun areItemsTheSame(oldItem: ReviewsModel, newItem: ReviewsModel) = oldItem.comment == newItem.comment

            // Contents compare with equals, and any changed field rebinds the row.
            override fun areContentsTheSame(oldItem: ReviewsModel, newItem: ReviewsModel) = oldItem == newItem
        }
    }

    /**
     * Told by a review row that the review [id] is gone (e.g. reported): the list is resubmitted
     * without it. An unknown id leaves the adapter untouched.
     */
    fun removeReview(id: Any?) {
        // currentList is read-only, so a mutable copy is made and a new list is submitted.
        val reviews = currentList.toMutableList()
        // The id is cast to String inside each comparison. On an empty list the lambda never runs,
        // and nothing is submitted.
        if (reviews.removeIf { it.id == id as String }) {
            submitList(reviews)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemVariantBinding.inflateReview(inflater, parent)
        return ReviewHolder(this, binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as ReviewHolder
        val review = getItem(position) as ReviewsModel
        (holder.reviewBinding.root as ReviewView).bind(review, holder.adapter.isFullDisplay, holder.adapter::removeReview)
    }
}
