/*
 * Opens the category filter screen or the sort drop-down sheet, depending on type. Both are fed
 * from the view model's product model, and both get an empty list before that model loads.
 */
package app.cytalia

import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment
import dialogs.DialogHelper
import app.navigation.directions.ActionGlobalCytaLiaFilterFragment
import app.dispatch.CallbackDispatcher
import navigation.NavigationHelper

class SortFilterClickListener(
    private val fragment: ProductQuestionsAndAnswersFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val state = fragment.viewModel.state.value
                val list = state?.sellerQuestionsProductGetModel?.categoryFilterTypes ?: emptyList()
                // Every category filter type is passed on, checked or not, as an array argument of
                // the filter destination.
                val filterFragment = ActionGlobalCytaLiaFilterFragment(list.toTypedArray())
                NavigationHelper.getCurrentEntry(fragment).navigate(filterFragment)
            }
            else -> {
                val state = fragment.viewModel.state.value
                val list = state?.sellerQuestionsProductGetModel?.sortTypes ?: emptyList()
                // Each sort type becomes a SelectionDialogModel with its id, its label (null turns
                // into an empty string) and its checked state.
                val selectionList = ArrayList(
                    list.map { SelectionDialogModel(it.itemId, it.displayName ?: "", it.isChecked) }
                )
                val title = fragment.getString(R.string.productlist_sort)
                val dialog = DialogHelper.createDropDownDialog(fragment, title, selectionList)
                // The dialog is added as an observer of the fragment's view lifecycle, not the
                // fragment's own lifecycle.
                fragment.viewLifecycleOwner.lifecycle.addObserver(dialog)
                // The callback receives the original sort type list, not the SelectionDialogModel
                // copies shown in the sheet.
                dialog.onItemSelected = CallbackDispatcher(dialog, fragment, list, 16)
                dialog.show()
            }
        }
    }

}
