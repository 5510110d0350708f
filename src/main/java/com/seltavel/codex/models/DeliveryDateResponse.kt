/*
 * Gson fills this response from JSON keys named in the annotations. It holds two required strings,
 * a delivery-point flag, an optional bold-text model and an optional legal message. Equals,
 * hashCode and toString all cover the same five fields, so two responses match only when every
 * field matches.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

class DeliveryDateResponse {
    /**
     * Gson writes these private fields by reflection. The class has no getters or setters, so its
     * values are visible only through equals, hashCode and toString.
     */
    @SerializedName("deliveryText")
    private lateinit var deliveryText: String
    @SerializedName("startDate")
    private lateinit var startDate: String
    @SerializedName("isDeliveryPoint")
    private var isDeliveryPoint: Boolean = false
    @SerializedName("isUploadPictureText")
    private var isUploadPictureText: BoldTextModel? = null
    @SerializedName("legalInformationMessage")
    private var legalInformationMessage: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryDateResponse) return false

        if (deliveryText != other.deliveryText) return false
        if (startDate != other.startDate) return false
        if (isDeliveryPoint != other.isDeliveryPoint) return false
        // This comparison falls through to BoldTextModel's own equals, so what counts as a match
        // here depends on that class.
        if (isUploadPictureText != other.isUploadPictureText) return false
        if (legalInformationMessage != other.legalInformationMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // deliveryText and startDate are lateinit. If the JSON lacked either key and the field was
        // never set, reading it here throws instead of hashing.
        var result = deliveryText.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + isDeliveryPoint.hashCode()
        // Nullable fields add 0 when null. Two responses that differ only by null against a model
        // whose hash is 0 therefore hash alike, though equals still tells them apart.
        result = 31 * result + (isUploadPictureText?.hashCode() ?: 0)
        result = 31 * result + (legalInformationMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryDateResponse(deliveryText=$deliveryText, startDate=$startDate, isDeliveryPoint=$isDeliveryPoint, isUploadPictureText=$isUploadPictureText, legalInformationMessage=$legalInformationMessage)"
    }


}
