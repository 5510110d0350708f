/*
 * Holds the texts of a legal permission prompt, mapped by Gson from the JSON keys title, agree,
 * information and notAgree.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class LegalPermissionTextData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("agree") val agree: String? = null,
    @SerializedName("information") val information: String? = null,
    @SerializedName("notAgree") val notAgree: String? = null
)
