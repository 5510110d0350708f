package app.coupon.listeners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Ties the coupon tabs to the coupon pager of the current view: the screen sets [mediator] for each
 * view; it is detached when that view's lifecycle ends. The providers are read on each call, so
 * they always give the current view's tabs, pager and owner.
 */
class CouponsTabProvider(
    val tabLayoutProvider: () -> TabLayout,
    val viewPagerProvider: () -> ViewPager2,
    val lifecycleOwnerProvider: () -> LifecycleOwner,
    val tabConfigurator: TabLayoutMediator.TabConfigurationStrategy,
) : DefaultLifecycleObserver {

    var mediator: TabLayoutMediator? = null

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        mediator?.detach()
        mediator = null
    }
}
