/*
 * Holds an address check result with a validity flag and optional city and state ids. Parcelize
 * makes it Parcelable.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchAddressVerifyResponse(
    val address : String,
    val cityId : Int?,
    val extIntNo : String,
    val isValid : Boolean,
    val postalCode : String,
    val stateId : Int?
): Parcelable
