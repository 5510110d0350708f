/*
 * Refreshes the fragment each time it is invoked; every kind reaches the same refresh call, and
 * the passed value is ignored.
 */
package app.collection

import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment

class TabItemCallback(
    val fragment: CollectionTabItemFragment,
    val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                fragment.refresh()
            }

            else -> {
                fragment.refresh()
            }
        }
    }
}
