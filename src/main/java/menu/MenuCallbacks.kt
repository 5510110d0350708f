package menu

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/**
 * A screen that reacts when its bottom-bar item is selected again while it is shown.
 */
interface MenuCallbacks : NavigationBarView.OnItemReselectedListener {

    fun onMenuItemClick(item: MenuItem)

    override fun onNavigationItemReselected(item: MenuItem) = onMenuItemClick(item)
}
