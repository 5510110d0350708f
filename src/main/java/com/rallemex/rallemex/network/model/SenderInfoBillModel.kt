/*
 * Company and tax are fixed at construction; the three location ids stay mutable and default to
 * null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class SenderInfoBillModel(
    val company: String?,
    val tax: TaxInfoModel?,
    var cityId: Int? = null,
    var districtId: Int? = null,
    var regionId: Int? = null
)
