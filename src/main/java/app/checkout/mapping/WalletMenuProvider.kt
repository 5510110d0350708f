/*
 * Adds the wallet summary menu item and routes its taps to onSummaryClick. showMenu is read only
 * in onCreateMenu, so changing it matters only when the menu is next created.
 */
package app.checkout.mapping

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.rallemex.rallemex.R

class WalletMenuProvider(val onSummaryClick: () -> Unit) : MenuProvider {

    var showMenu = true

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_summary) {
            onSummaryClick.invoke()
            return true
        }
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (showMenu) {
            menuInflater.inflate(R.menu.menu_wallet, menu)
            // An item with a custom action view gets its own click listener, since such clicks
            // don't reach onMenuItemSelected.
            menu.findItem(R.id.action_summary).actionView?.setOnClickListener {
                onSummaryClick()
            }
        }
    }
}
