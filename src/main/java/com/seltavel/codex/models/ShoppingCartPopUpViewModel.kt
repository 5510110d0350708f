/*
 * Data class whose generated equals, hashCode and copy cover all seven properties; only
 * shoppingCartPopupItems lacks a default, and @Keep shields it from shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ShoppingCartPopUpViewModel(
    val title: String? = null,
    val subTitle: String? = null,
    val icon: String? = null,
    var message: String? = null,
    var actions: MutableList<ActionModel> = mutableListOf(),
    val shoppingCartPopupItems: List<ShoppingCartPopupItems>,
    val imageList: List<String> = mutableListOf()
)
