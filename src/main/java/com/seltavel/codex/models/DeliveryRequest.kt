/*
 * Request body naming a customer and an order product, plus optional scheduling: a date, a special
 * hour and minute, or a delivery time id. Gson maps each constructor property to the JSON key in
 * its annotation. Equality and hashing use all six fields.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

/**
 * Only the two tokens are required. The four scheduling fields default to null, so
 * DeliveryRequest(c, o, deliveryTimeId = 3) leaves date, hour and minute null. Under Gson's
 * default settings, null fields are left out of the serialized JSON.
 */
class DeliveryRequest(@SerializedName("customerToken") private var customerToken: String,
                      @SerializedName("orderProductToken") private var orderProductToken: String,
                      @SerializedName("deliveryDate") private var deliveryDate: String? = null,
                      @SerializedName("specialDeliveryHour") private var specialDeliveryHour: Int? = null,
                      @SerializedName("specialDeliveryMinute") private var specialDeliveryMinute: Int? = null,
                      @SerializedName("deliveryTimeId") private var deliveryTimeId: Int? =null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryRequest) return false

        if (customerToken != other.customerToken) return false
        if (orderProductToken != other.orderProductToken) return false
        if (deliveryDate != other.deliveryDate) return false
        if (specialDeliveryHour != other.specialDeliveryHour) return false
        if (specialDeliveryMinute != other.specialDeliveryMinute) return false
        if (deliveryTimeId != other.deliveryTimeId) return false

        return true
    }

    /**
     * Fold over all six fields with multiplier 31. A null field contributes 0, so a request whose
     * only difference is a null hour against an hour of 0 hashes the same, while equals still
     * separates them because null != 0.
     */
    override fun hashCode(): Int {
        var result = customerToken.hashCode()
        result = 31 * result + orderProductToken.hashCode()
        result = 31 * result + (deliveryDate?.hashCode() ?: 0)
        result = 31 * result + (specialDeliveryHour?.hashCode() ?: 0)
        result = 31 * result + (specialDeliveryMinute?.hashCode() ?: 0)
        result = 31 * result + (deliveryTimeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryRequest(customerToken=$customerToken, orderProductToken=$orderProductToken, deliveryDate=$deliveryDate, specialDeliveryHour=$specialDeliveryHour, specialDeliveryMinute=$specialDeliveryMinute, deliveryTimeId=$deliveryTimeId)"
    }

}
