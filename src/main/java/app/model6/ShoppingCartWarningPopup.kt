/*
 * Describes a cart warning popup read from JSON; actions and shoppingCartPopupItems are non-null
 * lists, while the text, icon and image fields may be absent.
 */
package app.model6

import com.squareup.moshi.Json

data class ShoppingCartWarningPopup(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "subTitle") val subTitle: String?,
    @field:Json(name = "icon") val icon: String?,
    @field:Json(name = "message") val message: String?,
    @field:Json(name = "actions") val actions: List<ActionModel>,
    @field:Json(name = "shoppingCartPopupItems") val shoppingCartPopupItems: List<ShoppingCartPopupEntry>,
    @field:Json(name = "imageList") val imageList: List<String>?
)
