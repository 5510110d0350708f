/*
 * Builds the filter screen's options menu, inflating the clear action only while hasFilters is
 * true; callers set that flag and then invalidate the menu to get it rebuilt.
 */
package app.products.filter

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MenuProvider
import app.basket.ClickListener
import com.rallemex.rallemex.R

class FilterMenuHandler(val onClear: () -> Unit) : MenuProvider {
    var hasFilters: Boolean = false

    /** The screen's apply action: the category sheet passes its back press; the others give none. */
    var updateFilter: (() -> Unit)? = null

    /**
     * The primary constructor leaves updateFilter null.
     */
    constructor(onClear: () -> Unit, updateFilter: () -> Unit) : this(onClear) {
        this.updateFilter = updateFilter
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (hasFilters) {
            menuInflater.inflate(R.menu.filter_menu_clear, menu)
            // If the item has no action view or that view has no btnClear, no click listener is
            // set.
            menu.findItem(R.id.clear).actionView
                ?.findViewById<AppCompatTextView>(R.id.btnClear)
                ?.setOnClickListener(ClickListener(21, this))
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }
}
