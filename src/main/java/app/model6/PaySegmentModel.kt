/*
 * Moshi-mapped payment segment carrying nullable payType and paymentBankInfo strings.
 */
package app.model6

import com.squareup.moshi.Json

data class PaySegmentModel(
    @field:Json(name = "payType")
    val payType: String?,
    @field:Json(name = "paymentBankInfo")
    val paymentBankInfo: String?,
)
