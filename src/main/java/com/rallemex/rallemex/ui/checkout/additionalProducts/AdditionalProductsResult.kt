package com.rallemex.rallemex.ui.checkout.additionalProducts

import com.rallemex.rallemex.network.model.AdditionalProductsModel

/**
 * What the additional products sheet hears back about its product changes: nothing yet, a failed
 * update, or the updated products that close the sheet.
 */
sealed class AdditionalProductsResult {
    object Init : AdditionalProductsResult()
    data class Error(val throwable: Throwable) : AdditionalProductsResult()
    data class UpdateProducts(val products: AdditionalProductsModel) : AdditionalProductsResult()
}
