package dock.menu

import com.base.models.Enums.RouterType
import dock.DockItem

/**
 * A dock menu entry: its title and icon resources, and the route a tap on it opens (none for the
 * account info entry).
 */
data class MenuItemData(
    val titleRes: Int,
    val iconRes: Int,
    val routerType: RouterType? = null,
) : DockItem {

    val icon: Int
        get() = iconRes
}
