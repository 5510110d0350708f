package app.productdetail

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import com.rallemex.rallemex.R
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.ui.search.SearchViewModel
import comment.photo.ProductDetailViewHolder

/**
 * Manage selected action of item in ProductDetailAdapter.
 *
 * @property holder to get view and data to process action.
 */
class ProductNameActionModeCallback(
    private val holder: ProductDetailViewHolder,
    private val host: ProductDetailAdapter
) : ActionMode.Callback {
    /**
     * List of menu item can be shown in action mode.
     */
    private val menuItemIds = arrayOf(
        android.R.id.selectAll,
        android.R.id.copy,
        R.id.searchInCS
    )

    /**
     * Any menu entry whose id is not in menuItemIds is hidden, whatever added it. Returning true
     * reports that the menu was updated.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val item = mode.menu
        for (position in 0 until item.size()) {
            val itemView = item.getItem(position)
            itemView.isVisible = menuItemIds.contains(itemView.itemId)
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.searchInCS) {
            // Assumes the holder's binding has an AppCompatTextView as its root (the product name
            // row), or the cast throws.
            val textView = (holder.viewBinding as ViewBinding).root as AppCompatTextView
            val selectedKeyword =
                textView.text.subSequence(textView.selectionStart, textView.selectionEnd)
                    .toString()
            // If searchViewModel is null, no search runs, but the mode still finishes and the
            // click counts as handled.
            host.searchViewModel?.let { SearchViewModel.searchWithKeyword(it, selectedKeyword, false) }
            mode.finish()
            return true
        }
        // Items other than searchInCS are reported as unhandled.
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Both menus are cleared before inflating, so only the items from menu_product_detail_name
        // remain.
        menu.clear()
        mode.menu.clear()

        val menuInflater = mode.menuInflater
        menuInflater.inflate(R.menu.menu_product_detail_name, menu)

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // do nothing
    }
}
