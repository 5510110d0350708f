package app.menu

import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.rallemex.rallemex.R
import androidx.core.view.MenuProvider

class DeleteMenuListener(private val onDelete: () -> Unit) : MenuProvider {

    /**
     * Inflates menu_delete_icon into the host menu.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_delete_icon, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_delete -> {
                // The item is disabled before onDelete runs, so a second tap during deletion is
                // not handled.
                menuItem.isEnabled = false //önce disable yap sonra onDelete'i chaneg et
                onDelete()
                // The item is enabled again on the main thread 100 ms after onDelete returns; any
                // exception from enabling it is swallowed.
                Handler(Looper.getMainLooper()).postDelayed(
                    { runCatching { menuItem.isEnabled = true } },
                    100
                )

                // True marks the tap as consumed.
                true
            }
            else -> false
        }
    }
}
