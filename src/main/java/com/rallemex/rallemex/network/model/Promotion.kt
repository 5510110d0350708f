package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** One campaign of the campaigns list, opened in the campaign detail sheet. */
@Parcelize
data class Promotion(
    @Json(name = "title") val title: String,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "detail") val detail: String?,
    @Json(name = "link") val link: String?
) : Parcelable
