/*
 * Appends one demand paragraph to builder by kind: 0 adds a setBranch row built from the string
 * plus a 4 dp margin, 1 adds the reason row and any other kind the status row, and kinds 1 and up
 * ignore the string.
 */
package app.additionalproduct

import com.base.widget.CsDemanView
import app.ui3.DimensionUtils
import app.spans.RichTextBuilder

class DemandParagraphAction(
    val builder: RichTextBuilder,
    val view: CsDemanView,
    val demand: DemandState,
    val kind: Int
    ): Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                builder.row { view.setBranch(this, demand, p1) }
                builder.margin(DimensionUtils.dpToPx(4))
            }
            1 -> {
                builder.row(DemandRowBuilder(view, demand, 0))
            }
            else -> {
                builder.row(DemandRowBuilder(view, demand, 1))
            }
        }
    }
}
