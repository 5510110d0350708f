/*
 * Serializable record of viewed vouchers; listType is encoded as list_type, and coupons start
 * empty.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentVouchersViewed constructor(
	@SerialName("list_type")
	val listType: String?,
	var coupons: MutableList<SegmentVouchersCollected> = arrayListOf(),
	val pageNumber: Int? = null
)
