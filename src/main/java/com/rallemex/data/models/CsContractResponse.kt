/*
 * Wraps the contract texts found under the JSON key "contracts".
 */
package com.rallemex.data.models

import com.squareup.moshi.Json

data class CsContractResponse(
    @Json(name = "contracts")
    val contracts: CsContractModel
)
