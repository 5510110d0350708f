// Stand-in for the package-private parts of Material's SideSheetBehavior (its drag helper and
// setStateInternal), which the settling runnable calls. Local only.
package sheetsettling

import androidx.customview.widget.ViewDragHelper

open class SideSheetBehavior<V> {
    var viewDragHelper: ViewDragHelper? = null
    var state = 0

    fun setStateInternal(state: Int) {
        this.state = state
    }
}
