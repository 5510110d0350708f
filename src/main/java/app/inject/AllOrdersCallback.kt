package app.inject

import app.binding.ViewPoster
import app.ui3.clearRecyclerView
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment

class AllOrdersCallback(
    val fragment: AllOrdersPageFragment,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * kind 0 expects a ViewPoster; every other kind expects a Boolean, and a wrong type throws.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val binding = p1 as ViewPoster
                clearRecyclerView(binding.recyclerView)
                clearRecyclerView(binding.headerRecyclerView)
                // The offset listener is removed only when the fragment holds one.
                fragment.offsetChangedListener.value?.let {
                    binding.appBarLayout.removeOnOffsetChangedListener(
                        it
                    )
                }
                Unit
            }

            else -> {
                // On true the list is cleared and the scroll listener reset before page 1 is
                // requested.
                if (p1 as Boolean) {
                    fragment.ordersAdapter.value.submitList(null)
                    fragment.scrollListener.value.reset()
                    fragment.ordersViewModel.loadPage(1)
                }
                Unit
            }
        }
}
