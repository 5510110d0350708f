package app.ui

import app.categories.Sentinels
import app.model6.CategoryItemModel
import categories.CategoryEvent
import categories.CategoryTreeAdapter
import categories.invoke

/**
 * Runs once the category tree has committed [list] after a parent row was tapped: the row of the
 * tapped parent ([itemId]) is reported to the tree's host without navigating (kind 1), so the host
 * can bring it into view. A parent no longer in the list reports nothing.
 */
class SubmitRunnable(
    val list: List<CategoryItemModel>,
    val adapter: CategoryTreeAdapter,
    val itemId: Int,
    val kind: Int,
) : Runnable {
    override fun run() {
        val index = list.indexOfFirst { it.id == itemId && !it.isChild }
        if (index >= 0) adapter.host.invoke(list[index], CategoryEvent(index, Sentinels.first, false))
    }
}
