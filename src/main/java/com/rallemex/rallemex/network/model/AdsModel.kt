/*
 * Moshi-mapped, parcelable ad entry that can also be reduced to an EntryModel summary for other
 * code to use.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import app.model2.EntryModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsModel(

    @com.squareup.moshi.Json(name="entryId")
    var entryId: String,

    @com.squareup.moshi.Json(name="sequence")
    var sequence: Int,

    @com.squareup.moshi.Json(name="detailIds")
    var detailIds: List<Int>?,

    @com.squareup.moshi.Json(name="revenue")
    var revenue: Double?,

    @com.squareup.moshi.Json(name="sourceType")
    var sourceType: Int?,

    @com.squareup.moshi.Json(name="dynamicUrlId")
    val dynamicUrlId: Int?,

    @com.squareup.moshi.Json(name="listingSequence")
    val listingSequence: Int,

    @com.squareup.moshi.Json(name="keyword")
    val keyword: String?
) : Parcelable {

    /**
     * Built fresh on each read from the current fields, so edits to the var fields show up; a null
     * revenue becomes 0.0, and listingSequence is passed while sequence is not.
     */
    val summary: EntryModel
        get() = EntryModel(entryId, listingSequence, revenue ?: 0.0, dynamicUrlId, keyword)
}
