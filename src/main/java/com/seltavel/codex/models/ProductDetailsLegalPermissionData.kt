/*
 * Carries whether a product requires legal permission, plus its text, under explicit Gson JSON key
 * names.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class ProductDetailsLegalPermissionData(
    @SerializedName("isRequiredLegalPermission") var isRequiredLegalPermission: Boolean? = false,
    @SerializedName("textData") var textData: LegalPermissionTextData? = null
)
