/*
 * Holds a category name, branch id and optional day count, all private.
 */
package com.seltavel.codex.models.order

data class AnalyticModel(
    private var categoryName : String,
    private var branchId : Int,
    private var amountOfDaysAfterPurchase : Int?
)
