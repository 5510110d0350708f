/*
 * Shows the order summary as three "label : value" lines. Each line is built by setLabeled with a
 * bold grey label followed by the plain value, and null values show as empty.
 */
package app.factory

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import app.model6.OrderListItem
import com.rallemex.rallemex.R

class OrderSummaryHolder(val binding: MultiViewHolder)
    : BaseViewHolder (binding.root, 0) {
    override fun bindItem(item: Any){
        val it = item as OrderListItem.OrderSummary
        setLabeled(binding.thirdView as TextView, R.string.order_date, it.orderDate?:"")
        setLabeled(binding.secondView as TextView, R.string.order_total_amount_paid, it.orderTotal?:"")
        setLabeled(binding.firstView as TextView, R.string.order_status, it.orderStatus?:"")
    }
    fun setLabeled(textView: TextView, @StringRes title: Int, subject: String) {
        val spannable = SpannableStringBuilder()
        val spans = listOf<Any>(
            StyleSpan(Typeface.BOLD),
            ForegroundColorSpan(
                textView.context.getColor(R.color.cod_gray)
            )
        )
        // The label range is fixed before the value is appended, and SPAN_INCLUSIVE_EXCLUSIVE
        // keeps the value outside it. Title "Status" with value "Shipped" gives "Status :
        // Shipped", with only "Status : " bold and grey.
        val labelStart = spannable.length
        spannable.append("${getString2(title)} : ")
        spans.forEach {
            spannable.setSpan(it, labelStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        spannable.append(subject)
        textView.text = spannable
    }


}
