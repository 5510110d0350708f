/*
 * Holds Parcelable refund rules; the permission flag and the partial refund cap are nullable, so
 * absent JSON keys become null rather than failing.
 */
package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
data class RefundRuleModel(
    @Json(name = "canRefundSetting")
    val canRefundSetting: Boolean?,
    @Json(name = "maxAllowedPartialRefund")
    val maxAllowedPartialRefund: Double?
) : Parcelable {
    override fun toString(): String =
        "WalletRefundRuleModel(canRefundSetting=$canRefundSetting, " +
            "maxAllowedPartialRefund=$maxAllowedPartialRefund)"
}
