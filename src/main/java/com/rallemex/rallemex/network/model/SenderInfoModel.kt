/*
 * Combines optional customer and bill-detail parts; either may be null independently.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class SenderInfoModel(
    val customer: SenderInfoCustomerModel?,
    val billDetail: SenderInfoBillModel?
)
