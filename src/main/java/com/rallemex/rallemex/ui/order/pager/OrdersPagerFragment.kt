/*
 * Shows an orders screen where a ViewPager2 is tied to a TabLayout through a TabLayoutMediator,
 * with swiping turned off and tab titles picked by position. onCreate registers a result listener
 * and, once the fragment is started, posts a runnable to the pager. onViewCreated rebuilds the
 * adapter, mediator and listeners for each new view. The mediator is kept in a field so a
 * recreated view can detach the previous one first.
 */
package com.rallemex.rallemex.ui.order.pager

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.basket.ClickListener
import app.coupon.events.CallbackObserver
import app.coupon.listeners.PagerChangeListener
import app.dispatch.DispatchRunnable
import app.inject.InjectableFragment
import app.orders.OrdersPagerArgs
import app.orders.OrdersPagerHandler
import app.orders.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import app.util3.CommonUtils
import app.navigation.directions.ActionGlobalReminderDetailFragment
import viewbinding.viewBindingFragmentWithCallbacks
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.databinding.FragmentOrdersPagerBinding
import javax.inject.Inject

class OrdersPagerFragment : InjectableFragment(7) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    val binding by viewBindingFragmentWithCallbacks(FragmentOrdersPagerBinding::bind, OrdersPagerHandler(this, 2))
    var tabMediator: TabLayoutMediator? = null
    val viewModelDelegate by viewModels<OrdersPagerViewModel>()
    val appSwitchPopup = navArgs<OrdersPagerArgs>()
    var tabSelectPending: Boolean = false
    
    val pageChangeCallback = PagerChangeListener(1, this)

    override fun getScreenName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenStarted holds the block until the lifecycle reaches STARTED, so the binding
        // has a view; post then runs the runnable on a later pass of the main loop.
        lifecycleScope.launchWhenStarted{
            binding.ordersPager.post(DispatchRunnable(5, this@OrdersPagerFragment))
        }
        // This is registered in onCreate rather than onViewCreated, so it is registered once per
        // fragment instance even when the view is rebuilt.
        OrderDetailFragment2.registerResultListener(this, OrdersPagerHandler(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field outlives the view, so a mediator from an earlier view is detached before a new
        // one is attached.
        tabMediator?.detach()
        // With input disabled, pages change only through tab taps or code, not by swiping.
        binding.ordersPager.isUserInputEnabled = false
        binding.ordersPager.adapter = TabPagerAdapter(this, 0)
        binding.ordersTab.children.forEach {
            if (it is TabLayout.TabView) {
                // Remove container paddings for the tabs
                it.setPadding(0, 0, 0, 0)
            }
        }

        // The first tab gets the active-orders label, every other tab the passive one.
        tabMediator = TabLayoutMediator(binding.ordersTab, binding.ordersPager) { tab, position ->
            tab.setText(if (position == 0) R.string.ordertrack_activebutton else R.string.ordertrack_passivebutton)
        }
            .also { it.attach() }
        binding.ordersPager.registerOnPageChangeCallback(pageChangeCallback)
        
        // Using viewLifecycleOwner drops this observer when the view is destroyed, so rebuilt
        // views don't stack observers.
        viewModelDelegate.pages.observe(
            viewLifecycleOwner, CallbackObserver(3, OrdersPagerHandler(this, 0)))
        
        binding.ivr.setOnClickListener(ClickListener(8, this))
        // The button is shown only if the flag is already true when the view is created; otherwise
        // its visibility is left unchanged.
        if (tabSelectPending) {
            binding.addNewReminder.show()
        }
        binding.addNewReminder.setDebouncedClick(action = ::onAddReminderClick)
    }

    private fun onAddReminderClick() {
        CommonUtils.showFragmentWithListener(this, ActionGlobalReminderDetailFragment(false, null, true))
    }
}
