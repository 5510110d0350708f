/*
 * Shows a seller name as a semibold blue link span, followed by a rating badge and an optional
 * question-mark icon. The badge is a compound drawable on the left or right of the title.
 * Construction reads three styleable flags and builds the child views. setData maps a BuyBoxItem
 * into update, turning nulls into empty strings. update refreshes the badge, the icon's visibility
 * and the title span, and registers the icon's click handler. The badge drawable is created on the
 * first update and reused after that.
 */
package com.rallemex.rallemex.productdetail.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.view.OneShotPreDrawListener
import app.spans.applySpan
import app.text2.AnnotationBuilder
import app.ui3.BoolUtils
import app.ui3.getDimensionSize
import app.ui3.setClickAndDisable
import app.ui3.toHexColor
import com.base.extensions.FontType
import com.rallemex.rallemex.R
import app.model6.BuyBoxItem
import ui.widgets.LabelDrawable

class SellerTitleRatingView(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private lateinit var ratingDrawable: LabelDrawable
    private var ratingOnRight = true
    private var showSellerLabel = true
    private val titleView: TextView
    var questionMarkView: ImageView? = null

    init {
        // Used as the compound drawable padding, so it is the gap between the title text and the
        // rating badge.
        val space = context.getDimensionSize(R.dimen.grid_2)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The divider is drawn between children, so it separates the title from the question-mark
        // icon when both are present.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = context.getDrawable(R.drawable.divider_grid_2)

        // With null attrs the question mark is never created, and the two layout flags keep their
        // true defaults.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SellerTitleRatingView, 0, 0)
            ratingOnRight = typedArray.getBoolean(1, true)
            showSellerLabel = typedArray.getBoolean(2, true)

            val showQuestionMark = typedArray.getBoolean(0, true)
            if (showQuestionMark) {
                val imageSize = context.getDimensionSize(R.dimen.grid_4)
                // The icon is a grid_4 square with grid_1_half padding on each side, so the image
                // is drawn in the area left after twice that padding.
                questionMarkView = ImageView(context).also {
                    it.layoutParams = LayoutParams(imageSize, imageSize)
                    val paddingSize = context.getDimensionSize(R.dimen.grid_1_half)
                    it.updatePadding(
                        paddingSize,
                        paddingSize,
                        paddingSize,
                        paddingSize
                    )
                    it.setImageResource(R.drawable.vc_seller_rating_question_mark)
                    addView(it)
                }
            }
            // Recycled only after all three flags have been read, since the array cannot be read
            // afterwards.
            typedArray.recycle()
        }

        titleView = TextView(context).also {
            it.setTextAppearance(R.style.CS_TextAppearance_Regular_13)
            it.setTextColor(context.getColor(R.color.grey_0))
            it.gravity = Gravity.CENTER_VERTICAL
            it.compoundDrawablePadding = space
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.isSingleLine = true
            // Inserted at index 0 so the title comes before the icon, which was added earlier.
            addView(it, 0)
            if (questionMarkView != null) {
                // Only when the icon exists, this runs once before the first draw. It clicks the
                // title if the badge is on the right, and otherwise asks the parent to lay out
                // again.
                OneShotPreDrawListener.add(it, Runnable {
                    if (ratingOnRight) it.performClick() else parent?.requestLayout()
                })
            }
        }

        // Sample values shown only in the layout preview.
        if (isInEditMode) update(
            sellerName = "Uzun İsimli Bir Satıcı İsmidir Bu Da Böyle Uzun İsimli Bir Satıcı İsmidir Bu Da Böyle",
            rating = "9,2",
            ratingColor = "#000000",
            storeLink = "Lorem ipsum"
        )
    }

    fun setData(buyBox: BuyBoxItem) {
        update(
            sellerName = buyBox.branchName.orEmpty(),
            rating = buyBox.branchRating.orEmpty(),
            ratingColor = buyBox.ratingColorHex.orEmpty(),
            storeLink = buyBox.storeLink.orEmpty()
        )
    }

    fun update(
        sellerName: String,
        rating: String,
        ratingColor: String,
        storeLink: String,
    ) {
        // Lazy creation means every later update relabels the same drawable.
        if (!::ratingDrawable.isInitialized) {
            ratingDrawable = LabelDrawable(context)
        }

        // An empty rating removes all compound drawables from the title and hides the icon.
        if (rating.isNotEmpty()) {
            ratingDrawable.applyLabel(
                text = rating,
                bgColor = ratingColor
            )
            if (ratingOnRight) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, ratingDrawable, null)
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(ratingDrawable, null, null, null)
            }
            // Forces a redraw so the new text and colour show even when the same drawable is
            // already attached.
            ratingDrawable.invalidateSelf()
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        questionMarkView?.isVisible = rating.isNotEmpty()

        // For example, with the label "Seller" and the name "Acme", the title is "Seller Acme".
        // With showSellerLabel false, the title starts with a space.
        val title = BoolUtils.ifElse(showSellerLabel, context.getString(R.string.seller), "") + " " + sellerName
        SpannableString(title).run {
            // indexOf returns the first match, so a name that also occurs inside the label gets
            // its span there. In "Seller Acme", linkStart is 7 and the span covers 7..11. An empty
            // name gives index 0 and a zero-length span.
            val linkStart = title.indexOf(sellerName)
            if (linkStart >= 0) {
                val linkFont = FontType.SEMI_BOLD
                val linkColor = context.getColor(R.color.blue_0).toHexColor()
                setSpan(
                    AnnotationBuilder(color = linkColor, font = linkFont, link = sellerName)
                        .toAnnotation(),
                    linkStart,
                    linkStart + sellerName.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // The block builds a path from storeLink and loads it with this view's context.
            titleView.applySpan(this) {
                storeLink.toPath().load(context)
            }
        }

        // Registered again on every update. The tap loads a container from the seller-rating
        // bottom sheet string resource.
        questionMarkView?.setClickAndDisable {
            ContainerLoader(context).load(dataModel = MDataModel(context.getString(R.string.seller_rating_bottom_sheet_data)))
        }
    }

}
