/*
 * Holds a mutable list of additional products, empty by default.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class AdditionalProductListModel(val additionalProductList : MutableList<AdditionalProductsModel> = mutableListOf())
