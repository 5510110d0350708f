/*
 * Choose-filter picker state whose emptiness comes from the flag, not from choose.
 */
package app.garvadex

import com.rallemex.rallemex.network.model.RootFilter

data class PickerState(val choose: RootFilter.ChooseFilter?, private val isEmpty: Boolean) : EmptyCheckable {
    override fun isEmpty(): Boolean = isEmpty
}
