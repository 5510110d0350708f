package app.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

/**
 * A menu of one item ([itemId] in [menuRes]) that shows only while [visible]; a tap on it runs
 * [onClick]. The screen invalidates its menu after changing [visible].
 */
class MenuState(
    private val menuRes: Int,
    private val itemId: Int,
    val onClick: () -> Unit,
) : MenuProvider {
    var visible: Boolean = true

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(menuRes, menu)
        menu.findItem(itemId)?.isVisible = visible
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != itemId) return false
        onClick()
        return true
    }
}
