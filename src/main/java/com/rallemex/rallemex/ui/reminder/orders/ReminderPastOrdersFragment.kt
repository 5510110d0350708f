/*
 * Shows the past orders as a list followed by an info-text row and a loading row, and lets the
 * user add a reminder for an order or open its products sheet. The view model starts loading in
 * onCreate; onViewCreated wires the list, the buttons and the observers. Each State the view model
 * emits refills the adapters, toggles the empty view and posts a result to the parent telling
 * whether a reminder was added. Adding a reminder, here or in the products sheet, reloads with
 * that flag set.
 */
package com.rallemex.rallemex.ui.reminder.orders

import app.home.adapters.LoadingRowAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.HiltFragmentBase
import viewbinding.viewBindingFragmentWithCallbacks
import com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheet
import com.rallemex.databinding.FragmentReminderPastOrdersBinding
import com.rallemex.databinding.ListItemPastOrdersInfoBinding
import app.ui3.SingleRowAdapter
import extensions.setThrottledClickListener
import app.ui3.setupWithScrollListenerAndDecorators
import messages.showMessage
import app.navigation.directions.ActionGlobalReminderProductsSheet
import app.navigation.directions.ActionGlobalSearchFragment
import app.ui.EndlessScrollListener
import app.reminder.list.ReminderAddedResult
import app.reminder.list.ReminderItemDecoration
import app.reminder.list.ReminderPastOrdersAdapter
import app.reminder.list.OnAddReminderEvent
import app.reminder.list.OnDetailEvent
import app.reminder.list.ReminderEvent
import androidx.recyclerview.widget.ConcatAdapter
import navigation.navigateSafe
import app.ui3.clearRecyclerView

class ReminderPastOrdersFragment :
    HiltFragmentBase(12) {

    companion object {
        /**
         * Calls [listener] with the result this screen hands to its parent on every state, while
         * [fragment]'s view lives.
         */
        fun setResultListener(fragment: Fragment, listener: (ReminderAddedResult) -> Unit) {
            // The result only arrives if the listening fragment's parentFragmentManager is the one
            // this screen posts to, and the key must match the one used in observeState. Reading
            // viewLifecycleOwner requires the listening fragment's view to exist, so call this
            // from onViewCreated or later.
            fragment.parentFragmentManager.setFragmentResultListener(
                "ReminderPastOrdersFragment",
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                bundle.classLoader = ReminderAddedResult::class.java.classLoader
                bundle.getParcelable<ReminderAddedResult>("Reminder")?.let(listener)
            }
        }
    }

    private val binding by viewBindingFragmentWithCallbacks(FragmentReminderPastOrdersBinding::bind) { it.reminderOrders.clearRecyclerView() }
    private val viewModel: ReminderPastOrdersViewModel by viewModels()

    private val adapter by lazy {
        ReminderPastOrdersAdapter(::onAction)
    }

    private val loadingController by lazy {
        LoadingRowAdapter()
    }

    private val infoAdapter by lazy {
        SingleRowAdapter<ListItemPastOrdersInfoBinding, String>(ListItemPastOrdersInfoBinding::inflate) { itemBinding, text ->
            itemBinding.root.text = text
        }
    }

    /**
     * Order fixes the layout: orders first, then the info text, with the loading row always last.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(adapter, infoAdapter, loadingController)
    }
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }
    /**
     * Comes from the view model, so pagination state outlives the view and is reset by each get
     * call.
     */
    private val scrollListener by lazy {
        viewModel.paginationState
    }

    private val itemDecoration by lazy {
        ReminderItemDecoration(this)
    }

    override fun getScreenName(): String? = "Reminder Historic Order"

    override fun onRetry() {
        // onRetry shows the loading row and dismissAll removes it; neither reloads the data.
        loadingController.setItem(true)
    }

    override fun dismissAll() {
        loadingController.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading in onCreate rather than onViewCreated starts it once per fragment instance, so
        // returning from the back stack does not refetch. The first state reports no reminder
        // added.
        viewModel.get(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ReminderProductsSheet.setResultListener(this) {
            // A reminder added from the products sheet reloads with true, so the parent is told
            // through the next state.
            viewModel.get(true)
        }

        binding.reminderOrders.setupWithScrollListenerAndDecorators(
            concatAdapter,
            layoutManager,
            scrollListener,
            listOf(itemDecoration)
        )

        binding.newReminderButton.setThrottledClickListener {
            navigateSafe(ActionGlobalSearchFragment(null))
        }

        // Both observers use the view lifecycle, so nothing touches the binding after the view is
        // destroyed.
        viewModel.pastOrders.observe(viewLifecycleOwner, ::observeState)

        viewModel.events.observe(viewLifecycleOwner, ::observeEvent)
    }

    private fun onAction(event: ReminderEvent): Unit = when (event) {
        is OnDetailEvent -> navigateSafe(
            ActionGlobalReminderProductsSheet("", event.data.orderProductToken, true)
        )

        is OnAddReminderEvent -> viewModel.addReminder(event.data)
    }

    private fun observeState(state: ReminderPastOrdersViewModel.State) {
        // The result is posted on every state, including the first, as 1 or 0. For example, after
        // get(true) the parent receives ReminderAddedResult(1).
        val bundle = bundleOf("Reminder" to ReminderAddedResult(if (state.reminderAdded) 1 else 0))
        parentFragmentManager.setFragmentResult("ReminderPastOrdersFragment", bundle)

        adapter.submitList(state.orders)

        infoAdapter.setItem(state.reminderPageInformationText)

        binding.run {
            // An empty orders list hides the list and the new-reminder button and shows noData
            // instead.
            reminderOrders.visibility = if (state.orders.isNotEmpty()) View.VISIBLE else View.GONE
            noData.visibility = if (state.orders.isEmpty()) View.VISIBLE else View.GONE
            buttonParent.visibility = if (state.orders.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun observeEvent(event: ReminderPastOrdersViewModel.Event) {
        showMessage(event.message)
    }
}
