// Stand-in for appcompat's CascadingMenuPopup sub-menu hover runnable: closes the next shown menu and opens the hovered item's sub-menu.
package tasks

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import hover.ShownMenu

class DelayedTask(
    private val owner: Any?,
    private val nextMenu: ShownMenu?,
    private val item: MenuItem,
    private val menu: MenuBuilder,
    private val kind: Int
) : Runnable {
    override fun run() {
        nextMenu?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, 4)
        }
    }
}
