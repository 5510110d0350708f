/*
 * Mirrors the server's credit header JSON through Moshi field names. Here the selected amount,
 * month and type arrive as plain Ints or lists of Ints, and types as TypeModel objects, rather
 * than as the KeyValue pairs CreditHeader uses.
 */
package app.model6

import com.squareup.moshi.Json

data class CreditHeaderResponse(
    @field:Json(name = "bannerImagePath")
    val bannerImagePath: String,
    @field:Json(name = "bannerImageText")
    val bannerImageText: String,
    @field:Json(name = "creditSettings")
    val creditSettings: List<CreditSetting>,
    @field:Json(name = "maxAmount")
    val maxAmount: Int,
    @field:Json(name = "minAmount")
    val minAmount: Int,
    @field:Json(name = "selectedAmount")
    val selectedAmount: Int,
    @field:Json(name = "selectedMount")
    val selectedMount: Int,
    @field:Json(name = "selectedMountCount")
    val selectedMountCount: List<Int>,
    @field:Json(name = "selectedType")
    val selectedType: Int,
    @field:Json(name = "types")
    val types: List<TypeModel>
)
