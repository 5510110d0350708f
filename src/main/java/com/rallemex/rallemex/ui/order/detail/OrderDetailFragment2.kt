package com.rallemex.rallemex.ui.order.detail

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.registerCameraLauncher
import app.model6.OrderDetailClick
import app.model6.OrderItem
import app.orderdetail.OrderDetailEventHandler
import app.orderdetail.OrderDetailFragment2Args
import app.orderdetail.OrderDetailViewModel
import app.factory.OrderAdapter
import app.text.MenuItemDispatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.OrderDetailFragment2Binding
import dialogs.DialogHelper
import ui.base.HiltFragmentBase

/**
 * The order detail screen: loads one order (by id, or the guest order it was opened with), lists
 * its rows and pay bar, and tells the screen below whether the order list should refresh.
 */
class OrderDetailFragment2 : HiltFragmentBase(14) {

    companion object {
        const val REQUEST_KEY = "OrderDetailFragment2_Request"
        const val REFRESH_KEY = "OrderDetailFragment2_Refresh"

        /**
         * Receives the refresh flag this screen posts when it closes. A missing flag counts as no
         * refresh.
         */
        fun registerResultListener(fragment: Fragment, callback: (Boolean) -> Any?) {
            fragment.setFragmentResultListener(REQUEST_KEY) { key, bundle ->
                if (key == REQUEST_KEY) callback(bundle.getBoolean(REFRESH_KEY, false))
            }
        }
    }

    lateinit var menuItemDispatcher: MenuItemDispatcher

    private val detailViewModel: OrderDetailViewModel by viewModels()

    val binding: OrderDetailFragment2Binding by viewBinding(OrderDetailFragment2Binding::bind)

    private val args by navArgs<OrderDetailFragment2Args>()

    val detailAdapter: Lazy<OrderAdapter> = lazy { OrderAdapter(::onHandleOrderDetailAdapterEvents) }

    /** Records a video card message for the selected order item; the recording opens the video card editor. */
    @JvmField
    val resultLauncher = registerCameraLauncher(OrderDetailEventHandler(this, 8))

    override fun getScreenName(): String? = "Order Detail"

    fun getViewModel(): OrderDetailViewModel = detailViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderDetailRv.layoutManager = LinearLayoutManager(requireContext())
        binding.orderDetailRv.adapter = detailAdapter.value
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onCloseClicked()
        })
        val viewModel = detailViewModel
        viewModel.detailState.observe(viewLifecycleOwner) { OrderDetailEventHandler(this, 10).invoke(it) }
        viewModel.faqState.observe(viewLifecycleOwner) { OrderDetailEventHandler(this, 1).invoke(it as String?) }
        viewModel.videoCardState.observe(viewLifecycleOwner) { OrderDetailEventHandler(this, 2).invoke(it) }
        viewModel.hideState.observe(viewLifecycleOwner) { OrderDetailEventHandler(this, 3).invoke(it) }
        // The order is loaded once; coming back from a screen keeps the rows already shown.
        if (viewModel.detailLiveData.value == null) loadOrder()
    }

    /** Loads the order this screen was opened for: the guest order when one was passed, else by id. */
    fun loadOrder() {
        val guestOrder = args.guestOrderResponse
        if (guestOrder != null) {
            detailViewModel.loadGuestOrder(guestOrder.orderNoHashed, guestOrder.customerIdHashed)
        } else {
            detailViewModel.loadOrderDetail(args.orderid.orEmpty())
        }
    }

    /** The rows' clicks: an order-level button goes to [handleOrderAction] with no selected item. */
    fun onHandleOrderDetailAdapterEvents(click: OrderDetailClick) {
        when (click) {
            is OrderDetailClick.OrderButtonClick -> handleOrderAction(click.type, null)
            is OrderDetailClick.OrderItemButtonClick -> handleOrderAction(click.type, click.orderItem)
            is OrderDetailClick.NoDataClick -> loadOrder()
            else -> Unit
        }
    }

    /** Keeps the item the action was chosen for, so the results that follow apply to it. */
    fun handleOrderAction(orderAction: Int?, orderItem: OrderItem?) {
        detailViewModel.selectedOrderItem = orderItem
    }

    /** Confirmed hiding of the order. */
    fun onPositiveButtonClicked() {
        detailViewModel.hideOrder()
    }

    /** Leaves the screen and tells the screen below whether the order list must be reloaded. */
    fun onCloseClicked() {
        setFragmentResult(REQUEST_KEY, bundleOf(REFRESH_KEY to detailViewModel.refreshRequested))
        findNavController().popBackStack()
    }
}
