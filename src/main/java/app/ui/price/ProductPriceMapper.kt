/*
 * Maps a value according to the kind it was built with, and keeps one shared instance per kind.
 */
package app.ui.price

import app.ui.toolbar.ToolbarConfig
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.PriceViewModel

// Maps its argument according to kind: updates a toolbar config or reads a price.
class ProductPriceMapper(private val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField val toolbarIconUpdater = ProductPriceMapper(0)
        @JvmField val primaryPriceGetter = ProductPriceMapper(1)
        @JvmField val secondaryPriceGetter = ProductPriceMapper(2)
    }
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            (o as ToolbarConfig).apply {
                // Both icons get the same drawable and the subtitle is cleared; the config is
                // changed in place and the branch returns Unit.
                toolbarIconRes = R.drawable.vc_toolbar_app_icon
                subtitle = null
                iconRes = R.drawable.vc_toolbar_app_icon
            }
            Unit
        }
        1 -> (o as PriceViewModel).effectiveOldPrice
        else -> (o as PriceViewModel).effectivePrice
    }
}
