/*
 * Holds mutable product selection state. commonModel and datePickerDateItems have private setters,
 * so other code can only read them. isUploadPictureText and showAlternateProductForSameDay are
 * vals fixed at null and false.
 */
package com.seltavel.codex.models

class ProductSelectionViewModel {
    val isUploadPictureText: BoldTextModel? = null
    val showAlternateProductForSameDay: Boolean = false

    var commonModel: ProductDetailCommonViewModel? = null
        private set
    var productAvailable: ProductAddToCartModel? = null
    var regionModel: RegionDeliveryModel? = null

    var timeStamp: Long = 0
    var datePickerDateItems: List<DatePickerDateItems>? = null
        private set
    var date: SelectionDateModel? = null

    private var installment: InstallmentImageViewModel? = null

    var variantBasedSalesInfo: List<ProductVariantBasedSalesInfoModel>? = null
}
