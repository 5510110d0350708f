package tabsync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Scrolls the product detail list to the section of the selected tab ([positions] holds each tab's
 * list position) after [onTabSelected] ran; listens from creation until [detach].
 */
class ProductDetailTabListener(
    val list: RecyclerView,
    val tabs: TabLayout,
    val onTabSelected: () -> Unit,
    val positions: List<Int>
) : TabLayout.OnTabSelectedListener {
    init {
        tabs.addOnTabSelectedListener(this)
    }

    fun detach() = tabs.removeOnTabSelectedListener(this)

    override fun onTabSelected(tab: TabLayout.Tab) {
        onTabSelected()
        val position = positions.getOrNull(tab.position) ?: return
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
}
