/*
 * Holds two counters that default to zero, plus seven strings. Five of the strings are private,
 * yet all nine fields count in equality.
 */
package com.seltavel.codex.models

data class RemainingTimeModel(
    var range: Int = 0,
    var remainingMinutes: Int = 0,
    private var cutOffText: String,
    private var deliveryTimeEndDate: String,
    private var nextDeliveryTimeStartDate: String,
    private var nextDeliveryTimeEndDate: String,
    private var remainingMinutesText: String,
    var line1: String,
    var line2: String
)
