/*
 * Turns a view click into an empty-section action: index 0 sends OnEmptyPrimaryAction to the
 * adapter's listener and any other index sends OnEmptySecondaryAction; the clicked view is
 * ignored.
 */
package app.collection.list

import android.view.View
import com.rallemex.rallemex.ui.collection.adapter.CollectionEmptySectionAdapter

class SelectionClickListener(
    val adapter: CollectionEmptySectionAdapter,
    val index: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        val emptyAdapter = adapter
        when (this.index) {
            0 -> emptyAdapter.listener(OnEmptyPrimaryAction)
            else -> emptyAdapter.listener(OnEmptySecondaryAction)
        }
    }
}
