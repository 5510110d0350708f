/*
 * Shows reviews in a RecyclerView, diffing rows by id and then by equality. Each row passes its
 * review and the adapter-wide showMore flag to the root view's bindReview. The callback given
 * there removes the review with the reported id and resubmits the list, so the row disappears
 * through the normal diff.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.CSListAdapter
import com.seltavel.codex.models.ReviewsModel
import unnamed.ReviewItemBinding

class ReviewAdapter(private val showMore: Boolean = false) :
    CSListAdapter<ReviewsModel, ReviewAdapter.CommentViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ReviewsModel>() {
            override fun areItemsTheSame(oldItem: ReviewsModel, newItem: ReviewsModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ReviewsModel, newItem: ReviewsModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): CommentViewHolder {
        return CommentViewHolder(ReviewItemBinding.inflate(inflater, parent, false))
    }

    inner class CommentViewHolder(private val binding: ReviewItemBinding) :
        CSBindingHolder<ReviewsModel>(binding) {

        override fun bindData(data: ReviewsModel) {
            binding.root.bindReview(data, showMore) { id ->
                val mutableList = currentList.toMutableList()
                // Removal works on a mutable copy because currentList is read-only. If no item has
                // that id, nothing is submitted, so a repeated callback for a review that is
                // already removed does nothing.
                if (mutableList.removeIf { it.id == id }) {
                    submitList(mutableList)
                }
            }
        }
    }
}
