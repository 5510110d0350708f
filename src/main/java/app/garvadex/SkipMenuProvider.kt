/*
 * Menu provider that inflates the skip menu only while skipVisible is true and attaches a click
 * listener to the text view inside the skip item's action view.
 */
package app.garvadex

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import app.text2.ActionClickListener
import androidx.core.view.MenuProvider
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerFragment
import com.rallemex.rallemex.R

class SkipMenuProvider(val header: GarvaDexPagerFragment) : MenuProvider {

    var skipVisible: Boolean = false

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves selections unconsumed here, because clicks are handled by the
        // action view's listener.
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (skipVisible) {
            menuInflater.inflate(R.menu.menu_skip, menu)
            val actionView = menu.findItem(R.id.skip).actionView
            actionView?.findViewById<AppCompatTextView>(R.id.text)?.setOnClickListener(ActionClickListener(6, this))
        }
    }
}
