/*
 * Pairs one detail item with a flag that defaults to false.
 */
package com.rallemex.rallemex.productdetail.model

internal data class AdapterUpdate(
    val item: BaseDetailModel,
    val isFeatureValidation: Boolean = false
)
