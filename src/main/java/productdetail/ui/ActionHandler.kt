package productdetail.ui

import app.model6.OrderDetailGridRow
import app.spans.TextItem
import app.alerter.LegalPermissionUtils
import com.rallemex.rallemex.R

/**
 * One text-style action for several rich-text rows; kind picks the branch. Kind 8: the text of an
 * order detail grid row, bold when the row's attributes ask for it, in dark grey.
 */
class ActionHandler(val kind: Int, val target: Any?) : (TextItem) -> Any? {
    override fun invoke(textItem: TextItem): Any? {
        when (kind) {
            8 -> {
                val cellAttributes = (target as OrderDetailGridRow).attributes
                // Missing attributes render as not bold.
                textItem.isBold = cellAttributes != null && cellAttributes.bold
                textItem.textColor = LegalPermissionUtils.appContext.getColor(R.color.cs_grey_dark)
            }
        }
        return Unit
    }
}
