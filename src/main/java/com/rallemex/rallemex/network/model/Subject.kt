/*
 * Holds one subject that Moshi parses from JSON, grouping a list of Faq entries under a title and
 * an id. @Parcelize makes it Parcelable for passing in a Bundle.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import app.model6.Faq

@Parcelize
data class Subject(
    @Json(name = "title")val title : String,
    @Json(name = "imagePath") val imagePath: String,
    @Json(name = "faqs") val faqs: List<Faq>,
    @Json(name = "isFeatured") val isFeatured: Boolean,
    @Json(name = "mobileIcon") val mobileIcon: String,
    @Json(name = "id") val id: Int
): Parcelable
