/*
 * Replaces the product name's text-selection menu with its own, keeps only select-all, copy and an
 * in-app search item visible, and sends the selected text to the adapter's search view model when
 * search is tapped.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.forEach
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.search.SearchViewModel

class ProductNameActionModeCallback(
    private val holder: ProductDetailAdapter.ProductNameVH,
    private val adapter: ProductDetailAdapter,
) : ActionMode.Callback {
    private val supportId =
        arrayOf(
            android.R.id.selectAll,
            android.R.id.copy,
            R.id.searchInCS,
        )

    override fun onCreateActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        // Both the given menu and the mode's menu are cleared before inflating, so previously
        // added items don't remain beside the custom ones.
        menu.clear()
        mode.menu.clear()
        mode.menuInflater.inflate(R.menu.menu_product_detail_name, menu)
        return true
    }

    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        // Any item whose id is not in supportId is hidden on every prepare pass.
        mode.menu.forEach {
            it.isVisible = supportId.contains(it.itemId)
        }
        return true
    }

    override fun onActionItemClicked(
        mode: ActionMode,
        item: MenuItem,
    ): Boolean {
        when (item.itemId) {
            R.id.searchInCS -> {
                // Reads the selected range of the name's text; if the adapter has no searchVM, no
                // search runs but the mode still finishes.
                val str = holder.binding.root.run { text.substring(selectionStart, selectionEnd) }
                adapter.searchVM?.search(str, isSuggest = false, isFromDirectSearch = true)
                mode.finish()
                return true
            }
        }
        // Returning false leaves select-all and copy to the default text handling.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }
}
