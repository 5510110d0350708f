/*
 * Pairs a brand name with a URL; Gson maps each from the JSON key of the same name.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class ProductBrandWithDynamicUrlModel(
    @SerializedName("brandName")
    val brandName: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,
)
