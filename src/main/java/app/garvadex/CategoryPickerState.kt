/*
 * Category picker state with optional category and checkbox filters, whose emptiness comes from
 * the constructor flag rather than from those fields.
 */
package app.garvadex

import com.rallemex.rallemex.network.model.RootFilter

data class CategoryPickerState(val category : RootFilter.CategoryFilter?, val checkBox: RootFilter.CheckBoxFilter?, val checkBoxText : String, private val isEmpty: Boolean) : EmptyCheckable {
    override fun isEmpty(): Boolean = isEmpty
}
