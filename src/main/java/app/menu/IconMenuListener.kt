/*
 * Adds one menu item with a fixed help-question icon and a caller-supplied title. It runs the
 * caller's callback when that item is selected.
 */
package app.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.rallemex.rallemex.R
import androidx.core.view.MenuProvider

class IconMenuListener(private val titleRes: Int,
                       private val onIconClick: () -> Unit) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_icon, menu)
        menu.findItem(R.id.icon).apply {
            setIcon(R.drawable.vc_interface_help_question)
            setTitle(titleRes)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the icon item as handled. Every other id returns false and is left
        // to other menu providers.
        return when (menuItem.itemId) {
            R.id.icon -> {
                onIconClick()
                true
            }
            else -> false
        }
    }
}
