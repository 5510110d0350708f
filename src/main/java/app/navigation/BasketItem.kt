package app.navigation

import androidx.navigation.NavDirections

/**
 * A navigation action of the app's graph: the action id with the arguments it carries.
 */
interface BasketItem : NavDirections
