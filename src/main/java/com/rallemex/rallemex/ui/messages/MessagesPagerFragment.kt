package com.rallemex.rallemex.ui.messages

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.coupon.listeners.PagerChangeListener
import app.dispatch.DispatchRunnable
import app.messages.MessagesPagerFragmentArgs
import app.messages.MessagesPagerHandler
import app.messages.TabFragmentAdapter
import app.products.filter.GeneratedFragmentBase
import com.base.helper.analytics.SegmentManager
import com.google.android.material.tabs.TabLayoutMediator
import com.rallemex.databinding.FragmentMessagesPagerBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import viewbinding.viewBindingFragmentWithCallbacks

/**
 * The messages screen: order messages, product questions and the two kinds of demands, one tab
 * each. A tab shows a hint while the notification settings flag new messages for it.
 */
class MessagesPagerFragment : GeneratedFragmentBase(8) {

    lateinit var appBehaviour: AppBehaviour
    lateinit var segmentManager: SegmentManager

    val binding by viewBindingFragmentWithCallbacks(FragmentMessagesPagerBinding::bind, MessagesPagerHandler(this, 1))
    val args by navArgs<MessagesPagerFragmentArgs>()
    var adapter: TabFragmentAdapter? = null
    var tabMediator: TabLayoutMediator? = null
    val pageChangeCallback = PagerChangeListener(3, this)

    private var notificationSubscription: Disposable? = null

    override fun getScreenName(): String? = null

    override fun onDestroyView() {
        notificationSubscription?.dispose()
        notificationSubscription = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TabFragmentAdapter(this, 0)
        binding.messagesPager.adapter = adapter
        binding.messagesPager.registerOnPageChangeCallback(pageChangeCallback)
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.messagesTab, binding.messagesPager) { _, position ->
            updateTabHint(position)
        }.also { it.attach() }
        val hintUpdater = MessagesPagerHandler(this, 0)
        notificationSubscription = appBehaviour.notification
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hintUpdater(it) }
        // The requested tab is selected once the pager has laid out its pages.
        binding.root.post(DispatchRunnable(17, this))
    }

    /**
     * Sets the tab's title and shows the hint dot when the notification settings have news for
     * it: chat for order messages, seller questions for product messages, issues for demands.
     */
    fun updateTabHint(position: Int) {
        val tab = binding.messagesTab.getTabAt(position) ?: return
        val settings = appBehaviour.notification.value
        val (title, hasNews) = when (position) {
            0 -> R.string.messages_tab_orders to (settings?.chatNotification == true)
            1 -> R.string.messages_tab_products to (settings?.sellerQuestionNotification == true)
            2 -> R.string.messages_support_demands to (settings?.issueNotification == true)
            else -> R.string.messages_seller_demands to (settings?.issueNotification == true)
        }
        tab.setText(title)
        if (hasNews) tab.orCreateBadge else tab.removeBadge()
    }
}
