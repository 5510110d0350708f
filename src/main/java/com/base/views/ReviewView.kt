/*
 * Renders one customer review card. The init block inflates the review layout, looks up every
 * required child and wraps them in the shared MultiLayoutBinding, then gives the container a
 * bordered background. bind stores the model in review, fills the texts, rating and background,
 * wires the see-more toggle and the bottom bar, and calls setAdapter last for the image strip. A
 * tap on an image in the adapter or on the count label leads to openImagePreview. That method
 * waits until the view is attached, finds the hosting fragment and navigates to the preview
 * screen, reporting failures instead of throwing.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import com.rallemex.corev2.widget.CSTextView
import com.willy.ratingbar.BaseRatingBar
import app.additionalproduct.SpacingItemDecoration
import app.navigation.directions.CommentImagePreviewAction
import app.navigation.directions.StyleableAttrs
import drawable.BackgroundDrawable
import app.ui3.BoolUtils
import app.ui3.intOrZero
import extensions.setClickAndDisable
import app.ui3.setupWithDecorators
import com.rallemex.corev2.extension.toColorStateList
import app.helper.ViewFinder
import androidx.navigation.fragment.findNavController
import reporting.ErrorReporter
import app.review2.ReviewImageAdapter
import app.util3.CommonUtils
import androidx.core.view.doOnLayout

// The review layout's views under their own names in the shared binding (layoutType 0).
private val MultiLayoutBinding.bottomBar get() = contentLineLayout as CommentListItemBottomBarView
private val MultiLayoutBinding.city get() = moneyCategoryTextView
private val MultiLayoutBinding.commentMessage get() = creditCardNumber
private val MultiLayoutBinding.container get() = rootLayout
private val MultiLayoutBinding.date get() = expMonthSpinner
private val MultiLayoutBinding.emptyCommentMessage get() = titleLineLayout as CSTextView
private val MultiLayoutBinding.imgContent get() = expMonthLayout as LinearLayout
private val MultiLayoutBinding.imgCount get() = logout
private val MultiLayoutBinding.name get() = notify as TextView
private val MultiLayoutBinding.ratingBar get() = walletRecyclerView as BaseRatingBar
private val MultiLayoutBinding.rv get() = expMonthRecyclerView

class ReviewView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    /**
     * Set by bind. onImageClick reads it, so an adapter tap previews the review now shown and does
     * nothing while it is still null.
     */
    var review: ReviewsModel? = null

    val binding: MultiLayoutBinding

    /**
     * One drawable instance holds both the border stroke from init and the fill from
     * applyBackgroundColor.
     */
    private val bgDrawable by lazy { BackgroundDrawable(context) }

    /**
     * Created on first use. Item clicks arrive in onImageClick with the tapped position and the
     * image list.
     */
    private val imageAdapter by lazy { ReviewImageAdapter(::onImageClick) }

    /**
     * The image strip scrolls horizontally, in normal order.
     */
    private val layoutManager by lazy { LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }

    private val decoration by lazy { SpacingItemDecoration(context, 8) }

    init {
        LayoutInflater.from(context).inflate(R.layout.content_review, this)

        // Every child of the inflated layout is required; a missing one fails with its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup casts to a nullable type, so a missing id reaches the elvis and throws with
        // its resource name. A view of another type fails the cast instead.
        val bottomBar = ViewFinder.findChildViewById(R.id.bottomBar, this) as CommentListItemBottomBarView?
            ?: throw missingView(R.id.bottomBar)
        val city = ViewFinder.findChildViewById(R.id.city, this) as TextView?
            ?: throw missingView(R.id.city)
        val commentMessage = ViewFinder.findChildViewById(R.id.commentMessage, this) as TextView?
            ?: throw missingView(R.id.commentMessage)
        val container = ViewFinder.findChildViewById(R.id.container, this) as LinearLayout?
            ?: throw missingView(R.id.container)
        val date = ViewFinder.findChildViewById(R.id.date, this) as TextView?
            ?: throw missingView(R.id.date)
        // divider is only checked for presence, with no cast.
        val divider = ViewFinder.findChildViewById(R.id.divider, this)
            ?: throw missingView(R.id.divider)
        val emptyCommentMessage = ViewFinder.findChildViewById(R.id.emptyCommentMessage, this) as CSTextView?
            ?: throw missingView(R.id.emptyCommentMessage)
        val imgContent = ViewFinder.findChildViewById(R.id.imgContent, this) as LinearLayout?
            ?: throw missingView(R.id.imgContent)
        val imgCount = ViewFinder.findChildViewById(R.id.imgCount, this) as TextView?
            ?: throw missingView(R.id.imgCount)
        val name = ViewFinder.findChildViewById(R.id.name, this) as TextView?
            ?: throw missingView(R.id.name)
        val ratingBar = ViewFinder.findChildViewById(R.id.ratingBar, this) as BaseRatingBar?
            ?: throw missingView(R.id.ratingBar)
        val rv = ViewFinder.findChildViewById(R.id.rv, this) as RecyclerView?
            ?: throw missingView(R.id.rv)

        // The views are passed by position, so their order must match the constructor slots that
        // the accessors above read back under review names.
        binding = MultiLayoutBinding(
            this, bottomBar, city, commentMessage, container, date, divider,
            emptyCommentMessage, imgContent, imgCount, name, ratingBar, rv
        )

        // Index 0 of the styled attributes is read as the border width in pixels. It falls back to
        // 1 when unset, and the array is recycled right after.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.reviewView, 0, 0)
        bgDrawable.setStrokeWidth(typedArray.getDimensionPixelSize(0, 1))
        typedArray.recycle()
        bgDrawable.setStrokeColor(context.getColor(R.color.grey_tint_neg_100).toColorStateList())
        container.background = bgDrawable
        // divider_grid_2 is drawn only between this layout's children, not before the first or
        // after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = context.getDrawable(R.drawable.divider_grid_2)
        orientation = VERTICAL
        // The same drawable is assigned again once the container has been laid out, so it is set
        // after the container has its size.
        container.doOnLayout { container.background = bgDrawable }
    }

    /**
     * Shows the image block only when the review has at least one image. With null or empty images
     * the block is hidden, and the adapter and label click are left as they were.
     */
    private fun setAdapter(model: ReviewsModel) {
        val imageContainer = binding.imgContent
        val images = model.images
        if (images.isNullOrEmpty()) {
            imageContainer.visibility = View.GONE
            return
        }

        val rv = binding.rv
        val imgCount = binding.imgCount
        rv.setupWithDecorators(imageAdapter, layoutManager, listOf(decoration))
        imageAdapter.submitList(model.images)
        imageContainer.visibility = View.VISIBLE
        // The count label appears only for more than five images: with 6 it shows, with 5 it is
        // hidden.
        imgCount.visibility = if (model.images?.size.intOrZero() > 5) View.VISIBLE else View.GONE
        // The label opens the preview at the first image with every original path, and a missing
        // path becomes an empty string.
        imgCount.setClickAndDisable { openImagePreview(model, model.images.orEmpty().map { it.originalPath.orEmpty() }, 0) }
    }

    /**
     * Changes the fill of the shared drawable, keeping the stroke, and assigns it to the container
     * again. bind passes alabaster_fa for reviews with a comment and transparent for the rest.
     */
    fun applyBackgroundColor(color: Int) {
        bgDrawable.setFillColor(color.toColorStateList())
        binding.container.background = bgDrawable
    }

    // Opens the preview for the currently bound review, if any.
    private fun onImageClick(position: Int?, images: List<String>) {
        review?.let { openImagePreview(it, images, position) }
    }

    /**
     * doOnAttach defers the work until the view is attached, because findFragment needs the view
     * inside a fragment's hierarchy. A null position opens the first image. Any exception, for
     * example no enclosing fragment or a navigation error, goes to ErrorReporter instead of
     * crashing.
     */
    fun openImagePreview(model: ReviewsModel, images: List<String>, position: Int?) {
        doOnAttach {
            runCatching {
                val fragment = findFragment<Fragment>()
                CommonUtils.hideKeyboard(fragment)
                val router = fragment.findNavController()
                val action = CommentImagePreviewAction(
                    images.toTypedArray(),
                    position ?: 0,
                    model,
                    context.getString(R.string.comment_image_preview_title)
                )
                router.navigate(action)
            }.onFailure(ErrorReporter.getInstance()::report)
        }
    }

    /**
     * Must run before any image tap can preview, since review is set here. A review with an empty
     * comment shows emptyCommentMessage in place of the comment and gets a transparent background.
     */
    fun bind(model: ReviewsModel, showName: Boolean, actionHandler: ((Any?) -> Any?)?) {
        review = model
        with(binding) {
            // A comment is treated as present when it has at least one character; whitespace alone
            // still counts.
            val isMessageNotEmpty = model.comment.length > 0
            name.text = model.customerName
            date.text = model.formattedApprovedDate
            city.text = model.cityName
            ratingBar.rating = CommonUtils.roundUpToHalf(model.rating.toFloat())
            val viewContext = this@ReviewView.context
            applyBackgroundColor(
                viewContext.getColor(BoolUtils.choose(isMessageNotEmpty, R.color.alabaster_fa, android.R.color.transparent))
            )
            emptyCommentMessage.isGone = isMessageNotEmpty
            emptyCommentMessage.text = model.emptyCommentMessage
            commentMessage.isVisible = isMessageNotEmpty
            // The comment shows in its spanned form, or as plain text when none is set.
            commentMessage.text = model.spannedCommentOrDefault()
            // The expand state lives on the model, and the see-more and see-less callbacks write
            // isExpanded back. Binding the same model again therefore starts from its last state.
            // !isExpanded is passed as the collapsed flag.
            val isExpanded = model.isExpanded
            val onExpandChange = { expanded: Boolean -> model.isExpanded = expanded }
            CommonUtils.runWhenLaidOut(
                commentMessage,
                commentMessage.context.getString(R.string.ask_to_seller_see_more),
                commentMessage.context.getString(R.string.ask_to_seller_see_less),
                !isExpanded,
                { onExpandChange(true) },
                { onExpandChange(false) }
            )
            // The bottom bar is bound even when hidden because showLikeButton is false.
            bottomBar.isGone = !model.showLikeButton
            bottomBar.bind(model, showName) { actionHandler?.invoke(it) }
            setAdapter(model)
        }
    }
}
