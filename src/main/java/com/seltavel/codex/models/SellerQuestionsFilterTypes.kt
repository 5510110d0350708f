/*
 * Holds one filter type's numeric id and name together with whether it is selected.
 */
package com.seltavel.codex.models

data class SellerQuestionsFilterTypes(
    val id: Int,
    val selected: Boolean,
    val name: String
)
