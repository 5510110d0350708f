package app.garvadex

import app.cytalia.KindPredicate
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel

// kinds 0 and 1 match filters by item id, kinds 2 and above update the selected filters
class GarvaDexFilterAction(val filter: RootFilter.CheckBoxFilter?, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(kind){
            0 -> {
                // Non-checkbox filters give a null item id, so they match when this filter is
                // null.
                val actual = p1 as RootFilter
                (actual as? RootFilter.CheckBoxFilter)?.itemId == this.filter?.itemId
            }

            1 -> {
                // Needs a non-null filter; the !! throws otherwise.
                p1 is RootFilter.CheckBoxFilter && p1.itemId == this.filter!!.itemId
            }

            2 -> {
                (p1 as GarvaDexPagerViewModel).selectedFilters.apply {
                    // Entries with this item id are removed before the current filter is added.
                    removeIf(KindPredicate(4, GarvaDexFilterAction(this@GarvaDexFilterAction.filter, 1)))
                    add(this@GarvaDexFilterAction.filter!!)
                }
                Unit
            }

            else -> {
                val model = p1 as GarvaDexPagerViewModel
                model.selectedFilters.run {
                    // A null filter adds nothing; removal then compares against a null item id.
                    if (this@GarvaDexFilterAction.filter != null) {
                        add(this@GarvaDexFilterAction.filter)
                    } else {
                        removeIf(KindPredicate(3, GarvaDexFilterAction(this@GarvaDexFilterAction.filter, 0)))
                    }
                }
                Unit
            }
        }
    }
}
