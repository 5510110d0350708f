package app.cytalia

import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment
import dialogs.DialogHelper
import app.navigation.directions.ActionGlobalCytaLiaFilterFragment
import app.dispatch.CallbackDispatcher

class SortFilterClickListener(
    private val fragment: ProductQuestionsAndAnswersFragment,
    private val type: Int,
) : View.OnClickListener {

    /**
     * Type 0 opens the category filter screen and any other type opens the sort drop-down. Both
     * fall back to an empty list when the state or its model is not loaded yet.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val state = fragment.viewModel.state.value
                val list = state?.sellerQuestionsProductGetModel?.categoryFilterTypesValue ?: emptyList()
                val filterFragment = ActionGlobalCytaLiaFilterFragment(list.toTypedArray())
                cp.B.i(fragment).f(filterFragment)
            }
            else -> {
                val state = fragment.viewModel.state.value
                val list = state?.sellerQuestionsProductGetModel?.sortTypesValue ?: emptyList()
                // Null display names become empty strings because SelectionDialogModel.name is
                // non-null.
                val selectionList = ArrayList(
                    list.map { SelectionDialogModel(it.itemId, it.displayName ?: "", it.isChecked) }
                )
                val title = fragment.getString(R.string.productlist_sort)
                val dialog = DialogHelper.createDropDownDialog(fragment, title, selectionList)
                fragment.viewLifecycleOwner.lifecycle.a(dialog)
                dialog.onItemSelected = CallbackDispatcher(dialog, fragment, list, 16)
                dialog.show()
            }
        }
    }

}
