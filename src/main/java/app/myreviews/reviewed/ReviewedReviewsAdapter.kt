/*
 * Supplies the reviewed-reviews list. It inflates one row layout, checks every required child
 * view, and wraps them in a MultiLayoutBinding that ReviewedReviewViewHolder reads back. The
 * holder gets this adapter so its taps reach actionHandler. Items are typed as Any and bound by
 * position; a null item is skipped.
 */
package app.myreviews.reviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton
import com.willy.ratingbar.BaseRatingBar
import app.basket.ItemDiffCallback
import app.binding.MultiLayoutBinding
import app.model6.OrderItem
import app.ui2.StateRestoringListAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Every row uses the same layout and holder type whatever viewType is passed.
 */
class ReviewedReviewsAdapter(
    val actionHandler: (Any) -> Unit,
    val imageHandler: (Boolean, String) -> Unit,
    val coroutineScope: CoroutineScope
) : StateRestoringListAdapter<Any>(ItemDiffCallback(28)) {
    /**
     * The child views are looked up one after another in a fixed order. The first missing view
     * ends the chain and leads to the exception at the end.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_reviewed_reviews, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.btnEdit
        // missingId is set to the next id before each lookup, so the message names the view that
        // failed. For example, a layout without imgCount reports R.id.imgCount.
        val btnEdit = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnEdit)
        if (btnEdit != null) {
            missingId = R.id.imgContent
            val imgContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.imgContent)
            if (imgContent != null) {
                missingId = R.id.imgCount
                val imgCount = ViewBindings.findChildViewById<TextView>(view, R.id.imgCount)
                if (imgCount != null) {
                    missingId = R.id.ivProduct
                    val ivProduct = ViewBindings.findChildViewById<NetworkImageView>(view, R.id.ivProduct)
                    if (ivProduct != null) {
                        missingId = R.id.llCommentContainer
                        val llCommentContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llCommentContainer)
                        if (llCommentContainer != null) {
                            missingId = R.id.ratingBar
                            val ratingBar = ViewBindings.findChildViewById<BaseRatingBar>(view, R.id.ratingBar)
                            if (ratingBar != null) {
                                missingId = R.id.rv
                                val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
                                if (rv != null) {
                                    missingId = R.id.tvComment
                                    val tvComment = ViewBindings.findChildViewById<CSTextView>(view, R.id.tvComment)
                                    if (tvComment != null) {
                                        missingId = R.id.tvDeliveryDate
                                        val tvDeliveryDate = ViewBindings.findChildViewById<TextView>(view, R.id.tvDeliveryDate)
                                        if (tvDeliveryDate != null) {
                                            missingId = R.id.tvDeliveryDateHeader
                                            // This header is only checked for being present; it is
                                            // not passed into the binding.
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDeliveryDateHeader) != null) {
                                                missingId = R.id.tvProductName
                                                val tvProductName = ViewBindings.findChildViewById<TextView>(view, R.id.tvProductName)
                                                if (tvProductName != null) {
                                                    missingId = R.id.tvReviewDate
                                                    val tvReviewDate = ViewBindings.findChildViewById<TextView>(view, R.id.tvReviewDate)
                                                    if (tvReviewDate != null) {
                                                        missingId = R.id.tvReviewStatus
                                                        val tvReviewStatus = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvReviewStatus)
                                                        if (tvReviewStatus != null) {
                                                            // The root is cast to LinearLayout, so any other
                                                            // root type throws. The holder reads these views
                                                            // through the binding's own field names and casts
                                                            // them back to concrete types, so a change to this
                                                            // argument order or to a view type must be matched
                                                            // there.
                                                            val binding = MultiLayoutBinding(
                                                                view as LinearLayout, btnEdit, imgContent, imgCount, ivProduct,
                                                                llCommentContainer, ratingBar, rv, tvComment, tvDeliveryDate,
                                                                tvProductName, tvReviewDate, tvReviewStatus
                                                            )
                                                            // The holder keeps this adapter to reach
                                                            // actionHandler from its click listeners.
                                                            return ReviewedReviewViewHolder(this, binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returns null; getResourceName turns the id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The cast holds because createViewHolder only builds ReviewedReviewViewHolder. A null item
     * returns without binding, so that holder keeps its earlier content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReviewedReviewViewHolder).bindItem(getItem(position) ?: return)
    }

}
