/*
 * Lists a dropdown sheet's items and narrows them with DropDownItemFilter. The full list stays in
 * allItems, the filter replaces visibleItems, and counting and binding read only visibleItems.
 * Each row is a DropDownViewHolder, which reads sheet, selectedKey and clickCallback from this
 * adapter.
 */
package app.additionalproduct

import app.ui2.StateRestoringAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.base.widget.DropDownSheetDialog
import com.rallemex.data.models.AbsDropDownModel

class DropDownAdapter(
        val sheet: DropDownSheetDialog,
        @LayoutRes
        val layoutRes: Int,
        val selectedKey: Int?,
        items: ArrayList<AbsDropDownModel>,
        val clickCallback: (View, AbsDropDownModel, Int) -> Unit
) : StateRestoringAdapter(), Filterable {

    private val itemFilter = DropDownItemFilter(this, sheet)

    val allItems = items.toMutableList()

    /**
     * Starts as the same list object as allItems, not a copy, until the filter assigns a new list.
     */
    var visibleItems = allItems

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            DropDownViewHolder(this, inflater.inflate(layoutRes, parent, false))

    override fun getFilter(): Filter = itemFilter

    override fun getItemCount() = visibleItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as DropDownViewHolder) {
            bind(visibleItems[position])
        }
    }
}
