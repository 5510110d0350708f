/*
 * Fills a Row with one label/value line from an OrderUpdateModel.RowItem and returns Unit. Variant
 * 0 adds the label as a bold TextItem, any other variant appends it as plain span text, and both
 * then append the value.
 */
package order.update

import app.model6.OrderUpdateModel
import app.spans.Row
import app.spans.TextItem
import spans.SpanWriter
import kotlin.jvm.functions.Function1

class DetailRowBuilder(val rowItem: OrderUpdateModel.RowItem, val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(inputRow: Any?): Any? {

        with(inputRow as Row) {
            when (variant) {
                0 -> {
                    // A label such as "Total" becomes "Total: "; an empty label is skipped, so the
                    // row holds only the value.
                    if (rowItem.label.isNotEmpty()) {
                        val label = rowItem.label + ": "
                        if (label.isNotEmpty()) {
                            this.items.add(TextItem().apply {
                                value = label
                                isBold = true
                            })
                        }
                    }
                    SpanWriter.append(this, rowItem.value)
                }

                else -> {
                    if (rowItem.label.isNotEmpty()) {
                        SpanWriter.append(this, rowItem.label + ": ")
                    }
                    SpanWriter.append(this, rowItem.value)
                }

            }
        }
        return Unit
    }
}
