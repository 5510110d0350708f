/*
 * Holds aggregate review figures that Moshi reads from the matching JSON keys and that are passed
 * between Android components as a Parcelable; noDataMessage is the only mutable field.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewSummaryModel(
    @field:Json(name = "assessmentCount")
    val assessmentCount: Int,
    @field:Json(name = "commentCount")
    val commentCount: Int,
    @field:Json(name = "ratingAverage")
    val ratingAverage: Double,
    @field:Json(name = "noDataMessage")
    var noDataMessage: String = "",
    @field:Json(name = "hasImage")
    val hasImage: Boolean = false,
) : Parcelable
