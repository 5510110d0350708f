/*
 * Moshi-mapped contract held as a nullable list of strings, which may be missing.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponsContractModel(
    @Json(name = "contract")
    val contract: List<String>?
)
