/*
 * Read-only estimate of delivery timing: a text, a bold text and a flag about the first 24 hours
 * in cargo. All three take part in equality and hashing.
 */
package com.seltavel.codex.models

class DeliveryEstimationInfoModel {
    /**
     * The setters are private and nothing in this class assigns them, so the values come from
     * reflection-based deserialization.
     */
    lateinit var text: String
        private set
    lateinit var textBold: String
        private set
    var before24HoursInCargo: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryEstimationInfoModel) return false

        if (text != other.text) return false
        if (textBold != other.textBold) return false
        if (before24HoursInCargo != other.before24HoursInCargo) return false

        return true
    }

    override fun hashCode(): Int {
        // text and textBold must both be set before hashCode, equals or toString runs, or the
        // lateinit read throws.
        var result = text.hashCode()
        result = 31 * result + textBold.hashCode()
        result = 31 * result + before24HoursInCargo.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryEstimationInfoModel(text=$text, textBold=$textBold, before24HoursInCargo=$before24HoursInCargo)"
    }

}
