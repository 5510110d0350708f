/*
 * Holds one product-click event, mapping six properties to snake_case keys for
 * kotlinx.serialization.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with no default, even nullable ones such as product_id or url, must be present when
 * decoding, or kotlinx.serialization throws a missing-field error.
 */
@Serializable
data class SegmentProductClicked(
  @SerialName("category_0") val category0: String? = null,
  @SerialName("category_1") val category1: String? = null,
  @SerialName("product_id") val productId: String?,
  val position: Int = 0,
  val query: String?,
  @SerialName("list_type") val listType: String,
  val currency: String? = null,
  val path: String?,
  val url: String?,
  @SerialName("is_personalized") val isPersonalized: Boolean = false,
  @SerialName("city_id") val cityId: Int? = null,
)
