/*
 * Mutable data class holding an order's receiver and delivery address details, so callers can
 * change any field in place.
 */
package com.seltavel.codex.models

data class OrderReceiverInfo(
    var receiverName: String,
    var phone: String,
    var sendingReasonId: Int,
    var sendingPlaceId: Int,
    var sendingPlaceValue: String,
    var address: String,
    var addressDescription: String,
    var phoneCountryId: Int?,
    var countryId: Int,
    var postalCode: String,
    var receiverExtIntNo: String,
    var isCargo: Boolean,
    var showReceiverExtIntNo: Boolean,
    var isAddressUpdatable: Boolean,
    var cityId: Int,
    var districtId: Int,
    var regionId: Int,
    var isFlex: Boolean
)
