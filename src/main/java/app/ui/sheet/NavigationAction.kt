package app.ui.sheet

import android.os.Bundle
import app.navigation.BasketItem

/**
 * A navigation to a destination (or action) id of the app's graph with the arguments it carries;
 * without arguments it carries an empty bundle that callers may fill before navigating.
 */
class NavigationAction @JvmOverloads constructor(
    val id: Int,
    val args: Bundle? = null
) : BasketItem {

    private val bundle: Bundle = args ?: Bundle()

    override val actionId: Int get() = id

    override val arguments: Bundle get() = bundle
}
