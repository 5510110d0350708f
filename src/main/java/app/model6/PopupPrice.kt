/*
 * Describes one named price line in a popup, with its sign, an optional price, formatting flags
 * and an optional modal, read from JSON by Moshi.
 */
package app.model6

import com.rallemex.rallemex.network.model.PopUpModal
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * isBold, isSubTotal and isTotalDiscount are nullable Booleans, so callers must decide how to
 * treat null rather than assume it means false.
 */
data class PopupPrice (@field:Json(name = "name")
                       val name: String,
                       @field:Json(name = "isPositive")
                       val isPositive: Boolean,
                       @field:Json(name = "price")
                       val price: PriceViewModel?,
                       @field:Json(name = "isBold")
                       val isBold: Boolean?,
                       @field:Json(name = "isSubTotal")
                       val isSubTotal: Boolean?,
                       @field:Json(name = "isTotalDiscount")
                       val isTotalDiscount: Boolean?,
                       @field:Json(name = "popUpModal")
                       val popUpModal: PopUpModal?)
