/*
 * Parcelable set of texts for a card-message switch: a switch label, an info title and
 * description, plus an image value and text for both the with-logo and without-logo cases.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All seven fields are non-null Strings, so JSON that omits one or sends null fails when Moshi
 * builds this object.
 */
@Parcelize
data class CardMessageToggle(

    @com.squareup.moshi.Json(name="switchText")
    val switchText: String,

    @com.squareup.moshi.Json(name="infoTitle")
    val infoTitle: String,

    @com.squareup.moshi.Json(name="infoDescription")
    val infoDescription: String,

    @com.squareup.moshi.Json(name="cardMessageWithLogoImage")
    val cardMessageWithLogoImage: String,

    @com.squareup.moshi.Json(name="cardMessageWithLogoText")
    val cardMessageWithLogoText: String,

    @com.squareup.moshi.Json(name="cardMessageWithoutLogoImage")
    val cardMessageWithoutLogoImage: String,

    @com.squareup.moshi.Json(name="cardMessageWithoutLogoText")
    val cardMessageWithoutLogoText: String
) : Parcelable
