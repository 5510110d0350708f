/*
 * A Gson-mapped response that pairs optional popup info with time info, with value equality and
 * toString written by hand over both fields.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

class OrderDynamicValueResponse(
    @SerializedName("popupInfo")
    private var popupInfo: PopupInfo?,
    @SerializedName("timeInfo")
    private var timeInfo: TimeInfo
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDynamicValueResponse) return false

        if (timeInfo != other.timeInfo) return false
        if (popupInfo != other.popupInfo) return false

        return true
    }

    /**
     * Combines timeInfo and then popupInfo with a factor of 31, with a null popupInfo counting as
     * 0. These are the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = timeInfo.hashCode()
        result = 31 * result + (popupInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderDynamicValueResponse(timeInfo=$timeInfo, popupInfo=$popupInfo)"
    }

}
