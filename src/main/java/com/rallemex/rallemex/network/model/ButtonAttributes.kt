/*
 * Parcelable button description read from JSON, holding a text, a type code and nested child
 * attributes, each of which may be null.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model6.ButtonChildAttributes

@Parcelize
data class ButtonAttributes(

    @com.squareup.moshi.Json(name="text")
    val text: String?,

    @com.squareup.moshi.Json(name="type")
    val type: Int?,

    @com.squareup.moshi.Json(name="attributes")
    val attributes: ButtonChildAttributes?
) : Parcelable
