/*
 * Holds a seller branch's name, rating text, rating color as hex text and store link.
 */
package com.seltavel.codex.models

data class SellerQuestionsBranchModel(
    val name: String,
    val rating: String,
    val ratingColorHex: String,
    val storeLink: String
)
