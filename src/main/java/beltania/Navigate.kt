/*
 * Event asking the screen to navigate to the given direction.
 */
package beltania

import app.navigation.BasketItem

data class Navigate(val direction: BasketItem) : MessageContract
