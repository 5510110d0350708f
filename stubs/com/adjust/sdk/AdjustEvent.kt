// Stand-in for the Adjust SDK's AdjustEvent; holds the event's values only, sends nothing.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()
    val partnerParameters = LinkedHashMap<String, String>()
    var revenue: Double? = null
    var currency: String? = null
    var orderId: String? = null

    fun addCallbackParameter(key: String, value: String) { callbackParameters[key] = value }
    fun addPartnerParameter(key: String, value: String) { partnerParameters[key] = value }
    fun setRevenue(revenue: Double, currency: String) { this.revenue = revenue; this.currency = currency }
}
