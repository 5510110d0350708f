/*
 * Carries one ordered product's receiver contact details, its wanted delivery day and month, its
 * extras and an optional analytics entry.
 */
package com.seltavel.codex.models

/**
 * Data-class equality covers every var, so mutating an instance changes its hash.
 */
data class ThanksOrderItem(
    var orderProductToken: String,
    var receiverName: String,
    var receiverAddress: String,
    var receiverPhone: String,
    var orderProductId: Int,
    var receiverPhoneCountryId: Int,
    var wantedDeliveryDay: Int,
    var wantedDeliveryMonth: Int,
    var isSubscribe: Boolean,
    var extraProducts: List<ThanksPageExtraProductViewModel>,
    var orderItemAnalytic: ProductAnalyticItem?,
    var email: String
)
