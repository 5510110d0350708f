/*
 * Binds a PopUpModalProduct to the summary card. The image comes from imageLink, the name goes
 * into the second view and the delivery text into the third. The delivery text is styled so that
 * everything from its first colon onward carries a regular-font annotation. SpanApplier then puts
 * the styled text on the view.
 */
package ordersummary2

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import app.model6.PopUpModalProduct
import app.span.SpanApplier
import app.text2.AnnotationBuilder
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import com.base.extensions.FontType
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.card.MaterialCardView

class SummaryProductHolder(
    private val binding: MultiViewHolder
) : BaseViewHolder(binding.rootView as MaterialCardView, 0) {
    override fun bindItem(item: Any) = bind(item as PopUpModalProduct)

    fun bind(data: PopUpModalProduct) {
        (binding.firstView as NetworkImageView).setImageURI(data.imageLink)
        (binding.secondView as TextView).text = data.name

        val targetText = binding.thirdView as TextView
        targetText.apply {
            // A null delivery text becomes empty, which has no colon and so gets no span.
            val textToApply = data.deliveryText.orEmpty()

            val spannableText = SpannableString(textToApply).apply {
                // everything from the colon to the end gets the regular font
                val deliveryRangeSymbolIndex = textToApply.indexOf(":")
                // For example, "Delivery: 2-4 days" has its colon at index 8, so index 8 through
                // the end gets the regular font. Text without a colon stays unstyled.
                if (deliveryRangeSymbolIndex >= 0) {
                    // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the end fall inside
                    // the span, while text inserted before the colon does not.
                    setSpan(
                        AnnotationBuilder(font = FontType.REGULAR).toAnnotation(),
                        deliveryRangeSymbolIndex,
                        length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            SpanApplier.apply(targetText, spannableText, null)
        }

    }
}
