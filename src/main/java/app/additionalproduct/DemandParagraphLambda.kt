/*
 * Appends one row built from the given string by kind: 0 shows it as a labelled value under the
 * last-update-date label with ActionDispatcher(9) attached, and any other kind passes it to
 * setDemanTitle as the title row.
 */
package app.additionalproduct

import com.base.widget.CsDemanView
import com.rallemex.rallemex.R
import app.alerter.ActionDispatcher
import richtext.addLabelledValue
import app.spans.RichTextBuilder

class DemandParagraphLambda(
    val builder: RichTextBuilder,
    val view: CsDemanView,
    val kind: Int
): Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                builder.row {
                    addLabelledValue(
                        view.context.getString(R.string.cs_demand_last_update_date),
                        p1,
                        ActionDispatcher(9)
                    )
                }
            }
            else -> {
                builder.row { view.setDemanTitle(this, p1) }
            }
        }
    }
}
