/*
 * Hosts two pages of review lists in a view pager and keeps a tab strip in step with it.
 * TabFragmentAdapter supplies the two pages, and a TabLayoutMediator attaches the tab strip to the
 * pager and labels each tab. The pager switches to the second page, index 1, when either fragment
 * result arrives or when the navigation args ask for a pending tab selection. The mediator is kept
 * in a field so that it can be detached again.
 */
package com.rallemex.rallemex.ui.myreviews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import app.products.filter.GeneratedFragmentBase
import com.rallemex.databinding.FragmentMyReviewsPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.coupon.listeners.PagerChangeListener
import myreviews.MyReviewsPagerFragmentArgs
import app.messages.TabFragmentAdapter
import viewbinding.viewBindingFragmentWithCallbacks

class MyReviewsPagerFragment :
    GeneratedFragmentBase(23) {
    /**
     * The trailing lambda detaches the current mediator, if there is one, when the binding
     * delegate runs its callback.
     */
    private val binding: FragmentMyReviewsPagerBinding by viewBindingFragmentWithCallbacks(
        FragmentMyReviewsPagerBinding::bind
    ) { tabMediator?.detach() }
    private val args by navArgs<MyReviewsPagerFragmentArgs>()
    var tabMediator: TabLayoutMediator? = null

    val pageChangeCallback = PagerChangeListener(5, this)

    /**
     * This flag is a fragment field, so it outlives the view; when the view is recreated, the
     * pending tab is not opened a second time.
     */
    var pagerScrolled = false

    override fun getScreenName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both result keys have the same effect: the pager moves to the second page.
        setFragmentResultListener("MyReviewsPagerFragment Review Edit Tag") { _, _ ->
            binding.vp.currentItem = 1
        }

        setFragmentResultListener("MyReviewsPagerFragment Make Review Tag ") { _, _ ->
            binding.vp.currentItem = 1
        }

        binding.vp.apply {
            adapter = TabFragmentAdapter(this@MyReviewsPagerFragment, 2)
            registerOnPageChangeCallback(pageChangeCallback)
            // Open the requested tab once, after the pager has been laid out
            if (args.isTabSelectionPending && !pagerScrolled) {
                post {
                    currentItem = 1
                    pagerScrolled = true
                }
            }
        }

        // Detaching first means a mediator from an earlier view is not left attached when this
        // method runs again.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.ordersTab,
            binding.vp
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                // Positions 0 and 1 match the page count of 2 given to the adapter.
                0 -> tab.text = "Değerlendirebilirsin"
                1 -> tab.text = "Değerlendirdiklerim"
            }
        }.also { it.attach() }
    }
}
