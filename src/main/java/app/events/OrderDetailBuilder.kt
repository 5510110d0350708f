/*
 * Builds the rich text for a loyalty order detail. Each parameter whose title and value are both
 * non-empty becomes a label/value row. If a point label exists, one more row shows the formatted
 * points; a second instance of this class with type 1 fills it.
 */
package app.events

import app.format.formatDecimal
import app.model6.LoyaltyParameter
import app.spans.RichTextBuilder
import app.spans.Row
import app.spans.extensions.labelValue
import app.text2.isNotNullOrEmpty
import com.rallemex.rallemex.network.model.LoyaltyOrderDetail

/**
 * Type 0 fills the order detail paragraph, any other type fills the points row.
 */
class OrderDetailBuilder(val detail: LoyaltyOrderDetail, val type: Int) : (Any?) -> Unit {

    override fun invoke(scope: Any?) {
        when (type) {
            0 -> with(scope as RichTextBuilder) {
                // A null parameter list adds no rows, but the points row may still follow.
                detail.parameters?.let { parameters ->
                    parameters.filter { model ->
                        model.value.isNotEmpty() && model.title.isNotEmpty()
                    }.forEach { model: LoyaltyParameter ->
                        row {
                            labelValue(model.title, model.value) {
                            }
                        }
                    }
                }

                if (detail.pointLabel.isNotNullOrEmpty()) {
                    // The nested instance receives the Row scope, which is why the type 1 branch
                    // casts to Row.
                    row(OrderDetailBuilder(detail, 1))
                }
            }
            else -> with(scope as Row) {
                labelValue(detail.pointLabel, detail.point.formatDecimal()) {
                }
            }
        }
    }
}
