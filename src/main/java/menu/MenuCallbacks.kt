package menu

import android.view.MenuItem

/**
 * A screen that reacts when its bottom-bar item is selected again while it is shown.
 */
interface MenuCallbacks {

    fun onMenuItemClick(item: MenuItem)
}
