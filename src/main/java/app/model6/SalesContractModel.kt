/*
 * Groups the disclaimer, distance sales and subscription contract sections, each a nullable list
 * of ContractModel entries.
 */
package app.model6

import com.squareup.moshi.Json

data class SalesContractModel(
    @field:Json(name = "disclaimer")
    val disclaimer: List<ContractModel>?,
    @field:Json(name = "distanceSalesContract")
    val distanceSalesContract: List<ContractModel>?,
    @field:Json(name = "subscriptionContract")
    val subscriptionContract: List<ContractModel>?
)
