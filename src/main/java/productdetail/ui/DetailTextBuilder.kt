/*
 * Decides which of three outcomes to report for a product's region model when invoked as a
 * no-argument function. With useShortText it reports the service popup message with its highlight.
 * Otherwise, with hasHighlight, it reports a cargo popup error whose optional same-day text has
 * its highlighted part styled. Otherwise it enables the view model's cache session and calls
 * onEmpty. Results go out through onResult, and nothing is returned.
 */
package productdetail.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.model6.ProductSalesDetail
import app.text2.AnnotationBuilder
import app.ui3.getColorCompat
import app.ui3.toHexColor
import com.base.extensions.FontType
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.ProductDetailViewModel

class DetailTextBuilder(
    private val productHolder: ProductSalesDetail,
    private val useShortText: Boolean,
    private val detailFragment: ProductDetailViewModel,
    private val onResult: ProductDetailLambda,
    private val hasHighlight: Boolean,
    private val onEmpty: ProductDetailSupplier
) : () -> Unit {
    override fun invoke() {
        val model = productHolder.regionModel
        // The branches are checked in order, so useShortText wins even when hasHighlight is also
        // true.
        when {
            useShortText -> onResult.invoke(
                DetailTextResult(
                    ProductDetailViewModel.highlightSubstring(
                        model?.addToCartServicePopupMessage.orEmpty(),
                        model?.addToCartServiceHighlightedText
                    )
                )
            )
            hasHighlight -> {
                val message = ProductDetailViewModel.highlightSubstring(
                    model?.addToCartCargoPopupMessage.orEmpty(),
                    model?.addToCartCargoHighlightedText
                )
                // Shadows the region model with its warning message, so from here model means the
                // warning; a null region model also gives null here.
                val model = model?.warningMessage
                // The index is -1 when there is no warning or when highlightText does not occur in
                // the message; for example, message "Arrives today" with highlight "today" gives
                // 8.
                val index =
                    if (model != null) model.message.indexOf(model.highlightText) else -1
                onResult.invoke(
                    CargoPopupError(
                        message = message,
                        sameDay = if (index < 0) null else SpannableStringBuilder(model!!.message).apply {
                            // The highlight colour is resolved through the view model's context,
                            // converted to hex and paired with a semi-bold font.
                            val builder = AnnotationBuilder(
                                color = getColorCompat(
                                    R.color.philippine_blue,
                                    detailFragment.context
                                ).toHexColor(),
                                font = FontType.SEMI_BOLD
                            )
                            // The span runs from index to index plus the highlight length, so 8 to
                            // 13 in the example; EXCLUSIVE_INCLUSIVE also styles text inserted at
                            // the span's end. The model!! above holds because a non-negative index
                            // implies a non-null warning.
                            setSpan(
                                builder.toAnnotation(),
                                index,
                                index + model.highlightText.length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        },
                        link = if (model == null) null else model.link
                    )
                )
            }
            else -> {
                // If cacheSession is null, only onEmpty runs.
                detailFragment.cacheSession?.enabled = true
                onEmpty.invoke()
            }
        }
    }
}
