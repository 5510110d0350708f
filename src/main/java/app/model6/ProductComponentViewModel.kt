/*
 * JSON shape of a product component: its content name, unit name and number, all nullable.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductComponentViewModel(
    @field:Json(name = "contentName")
    val contentName: String?,
    @field:Json(name = "unitName")
    val unitName: String?,
    @field:Json(name = "numberShow")
    val numberShow: Double?
)
