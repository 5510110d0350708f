package supportitems

import app.navigation.BasketItem

/**
 * A support row: a help subject (opens its detail screen through basketItem) or a contact row.
 * A row without a destination acts by its id: 1 calls the call center, 2 opens WhatsApp.
 */
data class SupportItem(
    val id: Int,
    val title: String,
    val mobileIcon: String,
    val imagePath: String,
    val basketItem: BasketItem?,
) {
    val actionType: Int
        get() = id

    /** The row's icon. */
    val imageUrl: String
        get() = mobileIcon
}
