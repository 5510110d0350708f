package com.rallemex.rallemex.ui.checkout.additionalProducts

import android.os.Parcelable
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import kotlinx.parcelize.Parcelize

/**
 * The result an additional products sheet leaves in the previous screen's saved state.
 */
sealed class SheetResult : Parcelable {
    @Parcelize
    data class AdditionalProducts(val products: AdditionalProductsModel) : SheetResult()
}
