/*
 * Holds installment options, product group ids, total price and flags for hiding card fields, with
 * defaults of empty lists, zero price and both flags true.
 */
package app.model6

import com.squareup.moshi.Json

data class Installment(
    @field:Json(name = "installments")
    val installments: List<InstallmentItem>? = listOf(),
    @field:Json(name = "productGroupIds")
    val productGroupIds: List<Int> = listOf(),
    @field:Json(name = "totalPrice")
    val totalPrice: Double = 0.0,
    @field:Json(name = "hideCvv")
    val hideCvv: Boolean = true,
    @field:Json(name = "hideCardPermission")
    val hideCardPermission: Boolean = true
)
