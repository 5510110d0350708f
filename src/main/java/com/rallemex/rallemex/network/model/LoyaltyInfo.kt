/*
 * Holds loyalty screen text and lists parsed from JSON. Moshi maps each key through @Json, and
 * @Parcelize generates the Parcelable code.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import app.model6.LoyaltyFaq
import app.model6.LoyaltyInfoMessage

@Parcelize
data class LoyaltyInfo(
    @Json(name = "title")
    val title: String,

    @Json(name = "messages")
    val messages: List<LoyaltyInfoMessage>?,

    @Json(name = "faqTitle")
    val faqTitle: String,

    @Json(name = "faqMessage")
    val faqMessage: String,

    @Json(name = "faqs")
    val faqs: List<LoyaltyFaq>?
) : Parcelable
