package com.rallemex.rallemex.ui.order.pager

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import args.ArgsLazy
import app.basket.ClickListener
import app.coupon.events.CallbackObserver
import app.coupon.listeners.PagerChangeListener
import app.dispatch.DispatchRunnable
import app.functions.ProviderLambda
import app.inject.InjectableFragment
import app.orders.AppSettingsViewModel
import orders.OrdersPagerFragmentArgs
import app.orders.OrdersPagerHandler
import app.orders.TabPagerAdapter
import app.reviews.CallbackAdapter
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import mediator.TabPagerMediator
import navigation.showFragmentWithListener
import reminder.AddReminderDestination
import tabview.TabItemView
import viewbinding.viewBindingFragmentWithCallbacks
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.databinding.FragmentOrdersPagerBinding
import javax.inject.Inject

class OrdersPagerFragment : InjectableFragment(7) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    val binding by viewBindingFragmentWithCallbacks(FragmentOrdersPagerBinding::bind, OrdersPagerHandler(2, this))
    var tabMediator: TabPagerMediator? = null
    val viewModelDelegate by viewModels<AppSettingsViewModel>()
    val appSwitchPopup = ArgsLazy(OrdersPagerFragmentArgs::class, ProviderLambda(12, this))
    var tabSelectPending: Boolean = false
    
    val pageChangeCallback = PagerChangeListener(1, this)

    override fun getScreenName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting to the pager runs the runnable after the current message finishes, once the
        // fragment has started and its view exists.
        lifecycleScope.launchWhenStarted{
            binding.ordersPager.post(DispatchRunnable(5, this@OrdersPagerFragment))
        }
        // Registered in onCreate, so it happens once per fragment instance rather than once per
        // view.
        OrderDetailFragment2.registerResultListener(this, OrdersPagerHandler(1, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment outlives its view, so a mediator left from an earlier view is detached
        // before a new one is bound to the new tab layout and pager.
        tabMediator?.detach()
        // Swiping is turned off, so pages change only through tab selection.
        binding.ordersPager.isUserInputEnabled = false
        binding.ordersPager.adapter = TabPagerAdapter(this, 0)
        binding.ordersTab.children.forEach {
            if (it is TabItemView) {
                // Remove container paddings for the tabs
                it.setPadding(0, 0, 0, 0)
            }
        }

        tabMediator = TabPagerMediator(binding.ordersTab, binding.ordersPager, CallbackAdapter(8))
            .also { it.attach() }
        binding.ordersPager.registerOnPageChangeCallback(pageChangeCallback)
        
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // recreating the view never stacks duplicate observers.
        viewModelDelegate.settings.observe(
            viewLifecycleOwner, CallbackObserver(3, OrdersPagerHandler(0, this)))
        
        binding.ivr.setOnClickListener(ClickListener(8, this))
        // The flag is a fragment field, so it survives view recreation and is applied to each new
        // view.
        if (tabSelectPending) {
            binding.addNewReminder.show()
        }
        binding.addNewReminder.setDebouncedClick(action = ::onAddReminderClick)
    }

    private fun onAddReminderClick() {
        showFragmentWithListener(AddReminderDestination(false, null, true))
    }
}
