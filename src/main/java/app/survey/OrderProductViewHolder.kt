/*
 * Fills one survey question row with the product image, product name and question text, and shows
 * an order-number line only when the item carries an order id. That line is a single spannable
 * string: a prefix from a string resource, a space, and the id. The prefix and the rest are given
 * two different colors.
 */
package app.survey

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.rallemex.rallemex.R
import app.binding.OrderSurveyBinding
import app.model6.SurveyItem
import app.ui2.BaseViewHolder

class OrderProductViewHolder(val binding: OrderSurveyBinding) : BaseViewHolder(binding.root, 0) {

    override fun bindItem(item: Any) {
        val typedItem = item as SurveyItem.Question
        with(binding) {
            productImage.loadImage(typedItem.productImage)
            productName.text = typedItem.productName
            question.text = typedItem.questionText

            // Cleared first because the holder is reused for other rows; without this, a question
            // with a null orderId would keep the order number of the row bound before it.
            orderId.text = ""
            typedItem.orderId?.also { id ->
                val prefix: String = getString2(R.string.ordertrackdetail_trackno)
                orderId.text = SpannableString.valueOf("$prefix $id").apply {
                    // Span ranges follow the built string. For a 5-character prefix and id 42, the
                    // text is prefix + " 42" with length 8. The first color covers 0..5 and the
                    // second covers 5..8, so the separating space takes the second color.
                    setSpan(ForegroundColorSpan(itemView.context.getColor(R.color.cs_grey_dark)), 0, prefix.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(itemView.context.getColor(R.color.cod_gray)), prefix.length, length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
