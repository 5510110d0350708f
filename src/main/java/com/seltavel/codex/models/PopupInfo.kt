/*
 * Popup data filled from JSON by Gson under the keys named in SerializedName. Only message and
 * nextAvailableDate can be read from outside, and neither can be set from outside.
 * specialDayStartDate and disableDeliveryDate are private and are used only by equals, hashCode
 * and toString.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

import java.util.Date

class PopupInfo {
    /**
     * This is lateinit with no initializer, so if the JSON has no "message" key, equals, hashCode
     * and toString throw when they read it.
     */
    @SerializedName("message")
    lateinit var message: String
        private set

    @SerializedName("nextAvailableDate")
    var nextAvailableDate: Date? = null
        private set

    @SerializedName("specialDayStartDate")
    private var specialDayStartDate: Date? = null

    @SerializedName("disableDeliveryDate")
    private var disableDeliveryDate = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupInfo) return false

        if (message != other.message) return false
        if (nextAvailableDate != other.nextAvailableDate) return false
        if (specialDayStartDate != other.specialDayStartDate) return false
        return disableDeliveryDate == other.disableDeliveryDate
    }

    /**
     * Both dates hash as 0 when null, so an absent date and a null date give the same result.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (nextAvailableDate?.hashCode() ?: 0)
        result = 31 * result + (specialDayStartDate?.hashCode() ?: 0)
        result = 31 * result + disableDeliveryDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopupInfo(message=$message, nextAvailableDate=$nextAvailableDate, specialDayStartDate=$specialDayStartDate, disableDeliveryDate=$disableDeliveryDate)"
    }
}
