/*
 * Wrapper around two optional nested parts, date information and pop-up info, filled by Gson from
 * the annotated keys. Either part may be missing and stay null.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

class DeliveryResponse {
    @SerializedName("dateInformation")
    var dateInformation: DateInformation? = null
        private set

    @SerializedName("popUpInfo")
    var popUpInfo: PopupInfo? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryResponse) return false

        // Equality is delegated to DateInformation and PopupInfo, so a match depends on how those
        // types define equals.
        if (dateInformation != other.dateInformation) return false
        if (popUpInfo != other.popUpInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A response with both parts null hashes to 0.
        var result = dateInformation?.hashCode() ?: 0
        result = 31 * result + (popUpInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryResponse(dateInformation=$dateInformation, popUpInfo=$popUpInfo)"
    }


}
