package app.tooltips

import android.view.View
import app.model6.SortItem
import app.text2.TooltipFactory

/** A tap on a row's tooltip icon: kind 26 shows the sort item's tooltip text under the row. */
class TooltipLambda(
    private val kind: Int,
    private val anchor: View,
    private val item: Any?
) : () -> Unit {
    override fun invoke() {
        val text = (item as SortItem).toolTipText.orEmpty()
        TooltipFactory.createTooltipForView(anchor, text).showAlignBottom(anchor)
    }
}
