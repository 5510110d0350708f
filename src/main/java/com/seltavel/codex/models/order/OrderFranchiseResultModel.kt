/*
 * Plain mutable holder of a branch's display text, image path, name and price.
 */
package com.seltavel.codex.models.order

data class OrderFranchiseResultModel(
    var defaultText: String,
    var imagePath: String,
    var branchName: String,
    var price: OrderProductPriceView
)
