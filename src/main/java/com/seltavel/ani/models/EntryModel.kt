/*
 * Holds an id, mutable sequence and revenue, plus an optional fixed URL id and keyword.
 */
package com.seltavel.ani.models

data class EntryModel(
    var id: String,
    var sequence : Int,
    var revenue: Double,
    val dynamicUrlId: Int?,
    val keyword: String?
)
