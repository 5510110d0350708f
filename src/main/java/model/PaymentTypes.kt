package model

import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.squareup.moshi.Json

/** The payment types answer: the ways the basket can be paid. */
data class PaymentTypes(
    @Json(name = "paymentTypes") val paymentTypes: List<PaymentTypeItem>
)
