/*
 * Models a saved payment card read from JSON that also works as a drop-down entry through
 * AbsDropDownModel's key and value. Moshi skips systemName, selected and hasSubscription, which
 * keep their defaults until set.
 */
package com.rallemex.rallemex.network.model

import com.rallemex.data.models.AbsDropDownModel
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedCreditCard(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "cardPan")
    val cardPan: String,
    @field:Json(name = "forSubscription")
    val forSubscription: Boolean,
    @field:Json(name = "isExpired")
    val isExpired: Boolean,
    @field:Json(ignore = true)
    var systemName: String = "",
    @field:Json(ignore = true)
    var selected: Boolean = false,
    @field:Json(ignore = true)
    var hasSubscription: Boolean = false,
) : AbsDropDownModel() {
    override val key: Int get() = id

    /**
     * Example: title Visa with cardPan 1234567890123456 gives Visa - 3456.
     */
    override val value: String get() = title + " - " + cardPan.takeLast(4)

    /**
     * Throws StringIndexOutOfBoundsException when cardPan has fewer than six characters.
     */
    fun maskedCardPan() = String.format("%s••••••%s", cardPan.substring(0, 6), cardPan.substring(6, cardPan.length))
}
