/*
 * Payment result carrying the coupon error popup model to show.
 */
package app.payment.result

import com.rallemex.rallemex.network.model.CouponsErrorPopupModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponError(
        val error: CouponsErrorPopupModel
) : PaymentResult()
