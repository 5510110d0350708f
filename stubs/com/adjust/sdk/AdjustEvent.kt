// Stand-in for the Adjust SDK's AdjustEvent; holds the event's values only, sends nothing.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()
    val partnerParameters = LinkedHashMap<String, String>()
    var revenue: Double? = null
    var currency: String? = null
    var orderId: String? = null

    // As in the SDK, a null value is not a valid parameter and is not added.
    fun addCallbackParameter(key: String, value: String?) { if (value != null) callbackParameters[key] = value }
    fun addPartnerParameter(key: String, value: String?) { if (value != null) partnerParameters[key] = value }
    fun setRevenue(revenue: Double, currency: String) { this.revenue = revenue; this.currency = currency }
}
