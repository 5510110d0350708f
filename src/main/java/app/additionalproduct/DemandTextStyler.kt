/*
 * Styles a TextItem from demand state by kind: 0 formats the branch link, and any other kind
 * applies the status text color and a BackgroundStyle built from the status background color and
 * the dp sizes 4, 2, 6 and 2.
 */
package app.additionalproduct

import com.rallemex.rallemex.R
import common.getLocalizedString
import app.ui3.DimensionUtils
import app.spans.BackgroundStyle
import app.spans.TextItem

class DemandTextStyler(val demand: DemandState, val kind: Int): Function1<TextItem, Unit> {
    override fun invoke(p1: TextItem) {
        when (kind) {
            0 -> {
                val url = demand.branchLink
                // A null or blank link leaves the text gray and not underlined, any other link
                // makes it blue and underlined, and both cases are semi-bold.
                p1.deeplink = url
                p1.textColor = getLocalizedString(
                    if (url.isNullOrBlank()) R.color.cod_gray else R.color.blue_500
                )
                p1.underline = url.isNullOrBlank().not()
                p1.isSemiBold = true
            }

            else -> {
                p1.textColor = demand.demandStatusTextColor
                p1.background = BackgroundStyle(
                    demand.demandStatusBackgroundColor,
                    DimensionUtils.dpToPx(4),
                    DimensionUtils.dpToPx(2F),
                    DimensionUtils.dpToPx(6),
                    DimensionUtils.dpToPx(2F)
                )
            }
        }
    }
}
