package app.myreviews.reviewed

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import app.binding.MultiLayoutBinding
import app.additionalproduct.SpacingItemDecoration
import dimension.dp
import app.model6.OrderItem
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
     * These are lazy, so each holder creates its adapter, layout manager and decoration once and
     * reuses them on every bind.
     */
    private val innerAdapter by lazy { ReviewImageAdapter(adapter) }

    private val layoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }
    private val itemDecorator by lazy { SpacingItemDecoration(startSpace = 4f.dp(), topSpace = 8f.dp()) }

    override fun bindItem(item: Any) { val viewItem = item as OrderItem
        with(binding) {
            ivProduct.loadUri(viewItem.productValue.imageValue)
            tvProductName.text = viewItem.productValue.nameValue
            tvDeliveryDate.text = viewItem.formattedDeliveryDateValue
            // Review views are only set when a review exists. With a null review, a recycled row
            // keeps the review content it last showed.
            viewItem.reviewValue?.let { reviewData ->
                ratingBar.rating = ceil(reviewData.ratingValue.toFloat() * 2) / 2
                tvReviewDate.text = reviewData.formattedReviewDateValue
                tvReviewStatus.text = reviewData.reviewStatusTextValue
                tvReviewStatus.setTextColor(
                    getColor(
                        when (reviewData.reviewStatusId) {
                            MyReviewsReviewStatusId.WAITING_APPROVAL -> R.color.cs_orange
                            MyReviewsReviewStatusId.APPROVED -> R.color.colorAccent
                            MyReviewsReviewStatusId.REJECTED -> R.color.red_0
                        }
                    )
                )
                tvReviewStatus.backgroundTintList = getColor(
                    when (reviewData.reviewStatusId) {
                        MyReviewsReviewStatusId.WAITING_APPROVAL -> R.color.cs_peach_cream
                        MyReviewsReviewStatusId.APPROVED -> R.color.green_pos_20
                        MyReviewsReviewStatusId.REJECTED -> R.color.coupons_red_light_color
                    }
                ).toColorStateList()
                // A non-empty comment is shown without an icon. A null or empty comment shows the
                // empty-comment message with an info icon on the start side.
                if (reviewData.commentValue.isNullOrEmpty().not()) {
                    llCommentContainer.background = context.getDrawable(R.drawable.bg_reviewed_uncomment)
                    tvComment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    tvComment.text = reviewData.commentValue
                } else {
                    llCommentContainer.background = context.getDrawable(R.drawable.bg_reviewed_comment)
                    tvComment.setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(R.drawable.vc_info_grey),
                        null,
                        null,
                        null
                    )
                    tvComment.text = reviewData.emptyCommentMessageValue
                }
                // A null or empty image list hides the whole image section, so a recycled row
                // shows no images from an earlier item.
                if (reviewData.imagesValue.isNullOrEmpty().not()) {
                    imgContent.isVisible = true

                    // The count badge appears only with more than five images. A null list counts
                    // as zero.
                    imgCount.isVisible = reviewData.imagesValue?.size.intOrZero() > 5

                    imgCount.setClickAndDisable {
                        adapter.actionHandler.invoke(reviewData)
                    }
                    with(binding) {
                        rv.setupWithDecorators(
                            innerAdapter,
                            layoutManager, listOf(itemDecorator)
                        )
                    }
                    innerAdapter.submitList(reviewData.imagesValue)
                } else {
                    imgContent.isVisible = false
                }
            }
            btnEdit.setOnClickListener {
                adapter.actionHandler.invoke(viewItem.reviewValue)
            }
            tvProductName.setOnClickListener {
                adapter.actionHandler.invoke(viewItem.productValue)
            }
            ivProduct.setOnClickListener {
                adapter.actionHandler.invoke(viewItem.productValue)
            }

            // A null reviewExpandedValue counts as collapsed. When collapsed, the comment is
            // limited to three lines.
            CommonUtils.runWhenLaidOut(
                targetView = tvComment,
                collapsedText = context.getString(R.string.ask_to_seller_see_more),
                expandedText = context.getString(R.string.ask_to_seller_see_less),
                isCollapsed = viewItem.reviewExpandedValue != true,
                expand = { tvComment.maxLines = Int.MAX_VALUE },
                collapse = { tvComment.maxLines = 3 }
            )
        }
    }
}
