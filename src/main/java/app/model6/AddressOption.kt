package app.model6

import com.squareup.moshi.Json

/** The option a recommended receiver address is offered under (its button title). */
data class AddressOption(@field:Json(name = "title") val title: String?)
