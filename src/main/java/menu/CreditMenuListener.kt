package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.rallemex.rallemex.R
import androidx.core.view.MenuProvider

/**
 * A menu listener that inflates the credit menu with its faq action.
 *
 * @param onFaqClick the action invoked when the user selects the faq menu item
 */
class CreditMenuListener(
    val onFaqClick: () -> Unit
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_credit, menu)
    }

    /**
     * Consumes only the faq item by returning true; every other id returns false so the host can
     * handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.faq -> {
                onFaqClick()
                true
            }
            else -> false
        }
    }
}
