package tablayout

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tabs.TabBinder
import tabs.TabHolder

/**
 * Links a tab layout to a pager; each tab is named by the binder for its position.
 */
class CSTabLayoutMediator(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    private val binder: TabBinder
) {
    private val mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
        binder.bind(TabHolder(tab), position)
    }

    fun attach() = mediator.attach()

    fun detach() = mediator.detach()
}
