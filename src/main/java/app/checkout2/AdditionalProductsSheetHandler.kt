/*
 * Callback for AdditionalProductsSheet whose branch is picked by kind. Kind 0 refreshes the
 * product row at the given position. Kind 1 shows the empty state, stores the products' cart item
 * identifier under the sheet's request key and pops the back stack. Any other kind shows the value
 * as an error message.
 */
package app.checkout2

import app.checkout.additionalproducts.AdditionalProductAdapter
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsSheet
import navigation.NavigationHelper
import ui.form.errors.ErrorSnackbars

class AdditionalProductsSheetHandler(
    val sheet: AdditionalProductsSheet,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (sheet.adapter.value as AdditionalProductAdapter).notifyProductChanged(p1 as Int)
            }
            1 -> {
                sheet.showEmptyState()
                // The result is put before the back stack is popped.
                sheet.getResultStore().putResultPairs(
                    "AdditionalProductsSheet_Request",
                    Pair("AdditionalProductsSheet_Identifier", sheet.navArgs.value.products.getCartItemIdentifier())
                )

                NavigationHelper.getCurrentEntry(sheet).popBackStack()
            }
            else -> {
                ErrorSnackbars.showMessage(sheet, p1 as String, null, 6)
            }
        }
        return Unit
    }
}
