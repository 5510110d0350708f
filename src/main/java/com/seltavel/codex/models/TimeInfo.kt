/*
 * Holds a product's delivery-time options as Gson reads them from the keys named in
 * SerializedName, with hand-written value equality over all seven properties.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

class TimeInfo {
    @SerializedName("isProductAvailable")
    var isProductAvailable: Boolean = false

    @SerializedName("times")
    lateinit var times: List<DeliveryTimesModel>

    /**
     * The JSON keys specialHours and specialMinutes land in properties named hours and minutes, so
     * renaming a property leaves the wire format unchanged.
     */
    @SerializedName("specialHours")
    lateinit var hours: List<BaseItemModel>

    @SerializedName("specialMinutes")
    lateinit var minutes: List<BaseItemModel>

    @SerializedName("minSpecialMinute")
    var minSpecialMinute: Int = 0

    @SerializedName("specialTimeMessage")
    lateinit var specialTimeMessage: String

    @SerializedName("timeRequired")
    var timeRequired: Boolean = false

    /**
     * Every lateinit list and the message must be assigned before equals, hashCode or toString
     * runs, or Kotlin throws UninitializedPropertyAccessException; lists compare element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeInfo) return false

        if (isProductAvailable != other.isProductAvailable) return false
        if (times != other.times) return false
        if (hours != other.hours) return false
        if (minutes != other.minutes) return false
        if (minSpecialMinute != other.minSpecialMinute) return false
        if (specialTimeMessage != other.specialTimeMessage) return false
        return timeRequired == other.timeRequired
    }

    override fun hashCode(): Int {
        // The JVM hashes false as 1237 and true as 1231, so an unavailable product starts the
        // 31-based fold at 1237.
        var result = isProductAvailable.hashCode()
        result = 31 * result + times.hashCode()
        result = 31 * result + hours.hashCode()
        result = 31 * result + minutes.hashCode()
        result = 31 * result + minSpecialMinute.hashCode()
        result = 31 * result + specialTimeMessage.hashCode()
        result = 31 * result + timeRequired.hashCode()
        return result
    }


    override fun toString(): String {
        return "TimeInfo(isProductAvailable=$isProductAvailable, times=$times, hours=$hours, minutes=$minutes, minSpecialMinute=$minSpecialMinute, specialTimeMessage=$specialTimeMessage, timeRequired=$timeRequired)"
    }


}
