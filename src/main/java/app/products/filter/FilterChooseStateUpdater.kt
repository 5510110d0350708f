/*
 * On each data refresh, pushes the checked state of the list items into the menu provider and the
 * apply button.
 */
package app.products.filter

import app.lists.DataObserver
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.ui.products.filter.FilterChooseFragment

class FilterChooseStateUpdater(val fragment: FilterChooseFragment) : DataObserver(0) {
    public override fun refresh() {
        val isAnyChecked = fragment.adapter.items.any { (it as FilterItem).isChecked }
        // Set before invalidateOptionsMenu, so the menu rebuilt afterwards sees the new value.
        fragment.filterMenuProvider.hasFilters = isAnyChecked
        fragment.requireActivity().invalidateOptionsMenu()
        val buttonEnabled = isAnyChecked || fragment.binding.searchView.text?.isEmpty() == true
        // With nothing checked, null search text leaves the button disabled.
        fragment.binding.applyBtn.isEnabled = buttonEnabled
    }
}
