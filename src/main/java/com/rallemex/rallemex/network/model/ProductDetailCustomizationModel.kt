/*
 * Network model, mapped by Moshi and parcelable, that pairs an optional customization detail with
 * its property list. Either one may be null, and properties has no default value.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import customization.ProductCustomizationDetail
import customization.ProductCustomizationProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailCustomizationModel(
    @field:Json(name = "detail")
    var detail: ProductCustomizationDetail? = null,
    @field:Json(name = "properties")
    var properties: List<ProductCustomizationProperty>?
) : Parcelable
