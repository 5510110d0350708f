/*
 * Fills demand card content, where kind fixes both the task and the argument type. Kinds 0 and 1
 * cast the argument to a Row and add the reason or status label and value. Kinds 2 and above cast
 * it to a RichTextBuilder and add paragraphs, passing each demand field through ifNonEmpty to
 * DemandParagraphAction or DemandParagraphLambda, which call back here with kinds 0 and 1 for the
 * reason and status rows.
 */
package app.additionalproduct

import com.base.widget.CsDemanView
import com.braze.support.ifNonEmpty
import com.rallemex.rallemex.R
import richtext.addLabel
import richtext.addLabelledValue
import richtext.addValue
import app.spans.RichTextBuilder
import app.spans.Row

class DemandRowBuilder(val view: CsDemanView, val demand: DemandState, val kind: Int): Function1<Any?, Unit> {

    /**
     * Takes the same fields with view and demand swapped in the argument list.
     */
    constructor(demand: DemandState, view: CsDemanView, kind: Int) : this(view, demand, kind)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as Row).addLabelledValue(
                    view.context.getString(R.string.cs_demand_request_reason),
                    demand.demandReason
                ) {}
            }

            1 -> {
                val row = p1 as Row
                row.addLabel(view.context.getString(R.string.cs_demand_request_status))
                row.addValue(demand.demandStatusText, DemandTextStyler(demand, 1))
            }

            2 -> {
                val builder = p1 as RichTextBuilder
                demand.branchName.ifNonEmpty(DemandParagraphAction(builder, view, demand, 0))
                demand.updateDate.ifNonEmpty(DemandParagraphLambda(builder, view, 0))
            }

            else -> {
                val builder = p1 as RichTextBuilder
                demand.demandTitle.ifNonEmpty(DemandParagraphLambda(builder, view, 1))
                demand.demandReason.ifNonEmpty(DemandParagraphAction(builder, view, demand, 1))
                demand.demandStatusText.ifNonEmpty(DemandParagraphAction(builder, view, demand, 2))
            }
        }
    }
}
