/*
 * Binds one reviewed-review row: product image, name and delivery date, then the review's
 * half-star rating, status colours, comment and image strip. Every tap goes to the owning
 * adapter's actionHandler, which takes Any, so one callback receives review objects and product
 * objects. The inner image adapter, its layout manager and its spacing are created lazily once per
 * holder and reused on each bind. boundReview is refreshed on every bind, so thumbnail taps use
 * whichever review the holder shows now.
 */
package app.myreviews.reviewed

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import app.binding.MultiLayoutBinding
import dimension.dp
import app.model6.OrderItem
import com.rallemex.corev2.widget.NetworkImageView
import com.willy.ratingbar.BaseRatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.rallemex.rallemex.network.model.MyReviewsReviewStatusId
import app.review2.ReviewImageAdapter
import app.ui2.BindingViewHolder
import app.ui3.intOrZero
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorators
import app.ui3.toColorStateList
import app.util3.CommonUtils
import kotlin.math.ceil

class ReviewedReviewViewHolder(
    private val adapter: ReviewedReviewsAdapter,
    private val binding: MultiLayoutBinding
) : BindingViewHolder(binding) {

    /**
     * The tap arguments are ignored; the handler reads boundReview at tap time, not at creation
     * time, so a recycled holder reports its current review.
     */
    private val innerAdapter by lazy { ReviewImageAdapter { _, _ -> boundReview?.let { adapter.actionHandler.invoke(it) } } }

    /** The review shown by this row; a thumbnail tap opens its images like the count badge. */
    private var boundReview: app.model6.Review? = null

    /**
     * Vertical and not reversed; created once and handed to the image list on every bind that has
     * images.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }
    /**
     * Adds a 4 dp start gap and an 8 dp top gap between thumbnails.
     */
    private val itemDecorator by lazy { SpacingItemDecoration(startSpace = 4f.dp, topSpace = 8f.dp) }

    override fun bindItem(item: Any) { val viewItem = item as OrderItem
        with(binding) {
            // The reviewed-review row's views, under this binding's shared field names.
            val ivProduct = contentLineLayout as NetworkImageView
            val tvProductName = expMonthSpinner
            val tvDeliveryDate = creditCardNumber
            val ratingBar = walletRecyclerView as BaseRatingBar
            val tvReviewDate = logout
            val tvReviewStatus = nullableItem as AppCompatTextView
            val llCommentContainer = notify
            val tvComment = titleLineLayout as TextView
            val imgContent = expMonthLayout
            val imgCount = moneyCategoryTextView
            val rv = expMonthRecyclerView
            val btnEdit = rootView
            ivProduct.loadUri(viewItem.product?.imagePath)
            tvProductName.text = viewItem.product?.name
            tvDeliveryDate.text = viewItem.formattedDeliveryDate
            // Set before the null check, so a row without a review clears it and thumbnail taps
            // then send nothing.
            boundReview = viewItem.review
            // The rating is rounded up to the next half star, so 3.2 becomes 6.4, then 7, then
            // 3.5, and 4.0 stays 4.0.
            viewItem.review?.let { reviewData ->
                ratingBar.rating = ceil(reviewData.rating.toFloat() * 2) / 2
                tvReviewDate.text = reviewData.formattedReviewDate
                tvReviewStatus.text = reviewData.reviewStatusText
                // The when has no else branch, so each status id must map to a colour here and in
                // the background tint below.
                tvReviewStatus.setTextColor(
                    viewContext.getColor(
                        when (reviewData.getReviewStatusId()) {
                            MyReviewsReviewStatusId.WAITING_APPROVAL -> R.color.cs_orange
                            MyReviewsReviewStatusId.APPROVED -> R.color.green_500
                            MyReviewsReviewStatusId.REJECTED -> R.color.red_0
                        }
                    )
                )
                // Pairs a lighter background tint with the text colour chosen above for the same
                // status.
                tvReviewStatus.backgroundTintList = toColorStateList(viewContext.getColor(
                    when (reviewData.getReviewStatusId()) {
                        MyReviewsReviewStatusId.WAITING_APPROVAL -> R.color.cs_peach_cream
                        MyReviewsReviewStatusId.APPROVED -> R.color.green_pos_20
                        MyReviewsReviewStatusId.REJECTED -> R.color.coupons_red_light_color
                    }
                ))
                // Clearing the compound drawables matters because a recycled holder may still show
                // the info icon from an earlier row that had no comment.
                if (reviewData.comment.isNullOrEmpty().not()) {
                    llCommentContainer.background = viewContext.getDrawable(R.drawable.bg_reviewed_uncomment)
                    tvComment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    tvComment.text = reviewData.comment
                } else {
                    // With no comment, the row swaps to the other background, adds the grey info
                    // icon at the start and shows emptyCommentMessage.
                    llCommentContainer.background = viewContext.getDrawable(R.drawable.bg_reviewed_comment)
                    tvComment.setCompoundDrawablesWithIntrinsicBounds(
                        viewContext.getDrawable(R.drawable.vc_info_grey),
                        null,
                        null,
                        null
                    )
                    tvComment.text = reviewData.emptyCommentMessage
                }
                if (reviewData.images.isNullOrEmpty().not()) {
                    imgContent.isVisible = true

                    // The count badge appears only above five images: six shows it, five hides it.
                    imgCount.isVisible = reviewData.images?.size.intOrZero() > 5

                    // Tapping the badge sends the whole review, the same thing a thumbnail tap
                    // sends.
                    imgCount.setClickAndDisable {
                        adapter.actionHandler.invoke(reviewData)
                    }
                    with(binding) {
                        rv.setupWithDecorators(
                            innerAdapter,
                            layoutManager, listOf(itemDecorator)
                        )
                    }
                    // Each image becomes an ImagePathModel that carries its original, large and
                    // thumbnail paths and its file.
                    innerAdapter.submitList(reviewData.images?.map { app.model6.ImagePathModel(it.originalPath, it.largeImagePath, it.thumbnailImagePath, it.file) })
                } else {
                    imgContent.isVisible = false
                }
            }
            // The edit button sends the review, while the name and the image both send the
            // product.
            btnEdit.setOnClickListener {
                viewItem.review?.let { adapter.actionHandler.invoke(it) }
            }
            tvProductName.setOnClickListener {
                viewItem.product?.let { adapter.actionHandler.invoke(it) }
            }
            ivProduct.setOnClickListener {
                viewItem.product?.let { adapter.actionHandler.invoke(it) }
            }

            // isExpanded is true only when isReviewExpanded is exactly true, so null counts as
            // collapsed. The two callbacks set a three-line cap or remove the cap.
            CommonUtils.runWhenLaidOut(
                textView = tvComment,
                moreText = viewContext.getString(R.string.ask_to_seller_see_more),
                lessText = viewContext.getString(R.string.ask_to_seller_see_less),
                isExpanded = viewItem.isReviewExpanded == true,
                onToggle = { tvComment.maxLines = 3 },
                onSingleLine = { tvComment.maxLines = Int.MAX_VALUE }
            )
        }
    }
}
