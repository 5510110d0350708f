/*
 * One thanks-page extra product: its name, quantity, price, image and an optional PriceViewModel.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

data class ThanksPageExtraProductViewModel(
    var name: String,
    var quantity: Int,
    var price: Double,
    var image: String,
    var priceModel: PriceViewModel?
)
