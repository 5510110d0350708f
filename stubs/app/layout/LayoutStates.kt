// Stand-ins for RecyclerView's layout-manager saved states under their copied names (LinearLayoutManager.SavedState, StaggeredGridLayoutManager's FullSpanItem and SavedState), whose fields the library keeps package-private.
package app.layout

/** LinearLayoutManager.SavedState: anchor position, offset and whether the layout runs from the end. */
class CurrencyFormat(@JvmField val kind: Int) {
    @JvmField var position = 0
    @JvmField var offset = 0
    @JvmField var reversed = false
}

/** StaggeredGridLayoutManager's FullSpanItem: a position, its gap direction and the gaps per span. */
class WarehouseData {
    @JvmField var position = 0
    @JvmField var direction = 0
    @JvmField var flagged = false
    @JvmField var values: IntArray? = null
}

/** StaggeredGridLayoutManager.SavedState. */
class CurrencyDialogFragment {
    @JvmField var position = 0
    @JvmField var visiblePosition = 0
    @JvmField var offsetCount = 0
    @JvmField var offsets: IntArray? = null
    @JvmField var lookupSize = 0
    @JvmField var lookup: IntArray? = null
    @JvmField var reversed = false
    @JvmField var fromEnd = false
    @JvmField var mirrored = false
    @JvmField var entries: List<*>? = null
}
