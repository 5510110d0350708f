/*
 * Two variants of one sealed type let a single list hold both free-text entries and scale
 * selectors, and a `when` over the type must cover both.
 */
package com.seltavel.codex.models

sealed class CustomizeTextAndScaleViewType {
    data class CustomizeTextModel(
        val id: Int?,
        val name: String?,
        var value: String?,
        val characterCount: Int?,
        val isRequired: Boolean?,
        val uploadValidation: UploadValidationModel?,
        val kind: Int?,
    ) : CustomizeTextAndScaleViewType()

    /**
     * `selectionItemIndex` is mutable and its backing field is JVM-transient, so serializers that
     * honor that flag skip it and it stays null or unset after deserialization.
     */
    data class CustomizeScaleModel(
        val items: List<ProductDetailCustomizationPropertyModel>?,
        @Transient var selectionItemIndex: Int?,
        val name: String?,
        val detailId: Int,
        val isRequired: Boolean,
        val kind: Int?,
    ) : CustomizeTextAndScaleViewType()
}
