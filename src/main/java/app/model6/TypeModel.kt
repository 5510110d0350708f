/*
 * Pairs a numeric id with a name, both mapped from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class TypeModel(
    @Json(name = "id") val id:Int,
    @Json(name = "name") val name:String
)
