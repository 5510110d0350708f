/*
 * Fills a RichTextBuilder with refund summary rows for the order number, quantity and total
 * amount, using label strings from the RefundContext resources. It then runs the supplied body on
 * the same builder, so the body's content follows the summary rows.
 */
package app.refund

import com.rallemex.rallemex.R
import app.text2.PriceFormatter
import richtext.RichTextRows
import app.spans.RichTextBuilder
import app.spans.Row
import java.util.ArrayList

class RefundSummaryParagraph(
    val orderNumber: String,
    val body: (RichTextBuilder) -> Unit,
    val strings: RefundContext,
    val quantity: Int,
    val totalAmount: Double,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        val i2 = this.strings.resources
        val l64 = o as RichTextBuilder
        val l65 = l64.items
        val orderNumber = this.orderNumber
        // An empty order number adds no row, while the quantity and total rows are always added.
        if (orderNumber.length > 0) {
            val row = Row(ArrayList())
            RichTextRows.addLabeledText(row, i2.getString(R.string.cancellation_refund_order_no), orderNumber)
            l65.add(row)
        }
        val row = Row(ArrayList())
        RichTextRows.addLabeledText(row, i2.getString(R.string.cancellation_refund_quantity), this.quantity.toString())
        l65.add(row)
        val row2 = Row(ArrayList())
        // The total is formatted by PriceFormatter before it is added as a labeled row.
        RichTextRows.addLabeledText(row2, i2.getString(R.string.cancellation_refund_total_amount), PriceFormatter.format(1, this.totalAmount))
        l65.add(row2)
        this.body.invoke(l64)
        return Unit
    }
}
