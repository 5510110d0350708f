/*
 * Flags for whether a product page shows a date picker, delivery conditions and a cargo banner.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ProductDetailCommonModel(
  val showDatePicker: Boolean?,
  val deliveryConditions: Boolean?,
  val isShowCargoBanner: Boolean?
)
