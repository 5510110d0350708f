/*
 * Supplies one lazily created value for the feature sheet, chosen by the constructor index. It
 * returns the parent fragment, a ProductDetailAdapter built on the sheet's ProductDetailViewModel,
 * a grid layout manager, or a divider decoration. Any index of 3 or above gives the decoration.
 * Because the result is typed Any, callers must cast it.
 */
package productdetail.ui

import app.productdetail.ProductDetailAdapter
import app.ui3.createDividerDecoration
import app.ui3.createGridLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import com.rallemex.rallemex.productdetail.ProductFeatureSheet

/**
 * Lazily created values of [ProductFeatureSheet], chosen by [index].
 */
class ProductFeatureSheetProvider(
    private val sheet: ProductFeatureSheet,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // requireParentFragment throws when the sheet is not hosted by a parent fragment.
            0 -> sheet.requireParentFragment()
            1 -> {
                ProductDetailAdapter(
                    sheet.viewModelDelegate.value as ProductDetailViewModel, null, ProductDetailCallback(9))
            }
            2 -> sheet.createGridLayoutManager()
            else -> {
                sheet.createDividerDecoration(drawableRes = R.drawable.divider_grid_3)
            }
        }
    }
}
