/*
 * Moshi-mapped credit setting holding the amount bounds and the mountCount list of integers.
 */
package app.model6

import com.squareup.moshi.Json

data class CreditSetting(@Json(name = "maxAmount") val maxAmount: Int,
                         @Json(name = "minAmount") val minAmount: Int,
                         @Json(name = "mountCount") val mountCount: List<Int>)
