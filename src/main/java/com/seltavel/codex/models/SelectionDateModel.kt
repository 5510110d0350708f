/*
 * Bundles date-selection inputs: start date, time-required flag, optional time lists, special-time
 * message and minimum, and an optional quick order.
 */
package com.seltavel.codex.models

import java.util.Date

data class SelectionDateModel(
	val startDate: Date,
	val timeRequired: Boolean,
	val times: MutableList<DeliveryTimesModel>?,
	val specialHours: MutableList<BaseItemModel>?,
	val specialMinutes: MutableList<BaseItemModel>?,
	val specialTimeMessage: String,
	val minSpecialMinute: Int,
	val quickOrder: QuickOrder?
)
