/*
 * Shows the user's order messages in a RecyclerView whose adapter, layout manager and
 * endless-scroll listener are each built on first use by OrderMessagesSupplier, chosen by its
 * number argument. Once the view exists, the list is wired up, the view model's state is observed
 * and the first page is requested. Each state fills the message adapter and picks between the list
 * and the no-data view. The loading row at the list's end is shown by onRetry and cleared by
 * dismissAll.
 */
package com.rallemex.rallemex.ui.messages.order

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.ClickListener
import app.home.adapters.LoadingRowAdapter
import app.products.filter.GeneratedFragmentBase
import app.ui.EndlessScrollListener
import app.ui3.setupWithScrollListenerAndDecorators
import databinding.FragmentOrderMessagesBinding
import ordermessages.MessageItemCallback
import ordermessages.OrderItemAdapter
import ordermessages.OrderMessagesSupplier
import ordermessages.OrderMessagesViewModel
import ordermessages.ViewState
import viewbinding.viewBindingFragmentWithCallbacks
import kotlin.reflect.KProperty
import app.ui3.clearRecyclerView

/**
 * The messages tab of the user's orders: one row per order message, paged as the list scrolls,
 * with the no-data view (its button leads to the orders) when there is none.
 */
class OrderMessagesFragment : GeneratedFragmentBase(14) {

    /**
     * A Lazy scoped to this fragment; the view model is created on the first read of value.
     */
    @JvmField
    val viewModel = viewModels<OrderMessagesViewModel>()

    @JvmField
    val messageAdapter = lazy { OrderItemAdapter(MessageItemCallback.a) }

    @JvmField
    val loadingHelper = lazy { LoadingRowAdapter() }

    @JvmField
    val layoutManager = lazy { OrderMessagesSupplier(this, 1)() as LinearLayoutManager }

    private val binding by viewBindingFragmentWithCallbacks(FragmentOrderMessagesBinding::bind) { it.orderMessages.clearRecyclerView() }

    /** The loading row comes after the messages, so it stays at the bottom. */
    private val listAdapter by lazy { OrderMessagesSupplier(this, 0)() as ConcatAdapter }

    private val scrollListener by lazy { OrderMessagesSupplier(this, 2)() as EndlessScrollListener }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty list means no item decorations are added.
        binding.orderMessages.setupWithScrollListenerAndDecorators(
            listAdapter,
            layoutManager.value,
            scrollListener,
            emptyList()
        )

        with(viewModel.value) {
            // Tied to the view's lifecycle, so states stop arriving once the view and its binding
            // are gone.
            viewState.observe(viewLifecycleOwner, ::observeState)
            // Runs on every view creation, so the first page is asked for again each time the view
            // is rebuilt.
            loadMessages(1)
        }
    }

    private fun observeState(state: ViewState) {
        messageAdapter.value.submitList(state.messages)
        // The list and the no-data view are never visible together.
        binding.noData.isVisible = !state.isSuccess
        binding.orderMessages.isVisible = state.isSuccess

        // A missing text becomes an empty string, so the no-data view never receives null.
        binding.noData.setButtonText(state.noDataBtnText.orEmpty())
        binding.noData.setBody(state.noDataMessage.orEmpty())
        binding.noData.setOnClickListener(ClickListener(28, this))
    }

    override fun onRetry() {
        // Passing true shows the loading row at the list's end while a retry is under way.
        loadingHelper.value.setItem(true)
    }

    override fun getScreenName(): String? = null

    override fun dismissAll() {
        // Removes the loading row.
        loadingHelper.value.clear()
    }

    companion object {
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf()
    }
}
