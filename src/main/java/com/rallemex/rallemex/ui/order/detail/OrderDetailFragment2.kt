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
import app.callbacks2.UserVerifyEmailSheetArgs
import app.orderdetail.OrderDetailAction
import app.orderdetail.ShowPhoneVerificationDialog
import app.orderdetail.ShowReminderSheet
import app.orderdetail.OrderDetailEventHandler
import app.orderdetail.OrderDetailFragment2Args
import app.orderdetail.OrderDetailViewModel
import app.factory.OrderAdapter
import app.text.MenuItemDispatcher
import app.navigation.directions.ActionGlobalCancellationRefundFragment
import app.navigation.directions.CargoTrackWebViewAction
import app.navigation.directions.ActionGlobalGiftDiaryFlowSheet
import app.navigation.directions.productItemsAction
import app.refund.CancelStep
import app.refund.ConfirmStep
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.order.CancellationRefundArgs
import com.rallemex.rallemex.order.Result
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.PhoneConfirmationData
import com.rallemex.rallemex.network.model.VerifyType
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import com.rallemex.rallemex.ui.order.detail.sheet.OrderDetail2Sheet
import com.seltavel.codex.models.order.ActionType
import com.rallemex.databinding.OrderDetailFragment2Binding
import dialogs.DialogHelper
import links.navigateToLink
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
        viewModel.refundResultState.observe(viewLifecycleOwner) { result -> DialogHelper.showDialog(this) { setMessage(result.message) } }
        viewModel.reminderIssueState.observe(viewLifecycleOwner) { message -> DialogHelper.showDialog(this) { setMessage(message) } }
        viewModel.phoneVerificationState.observe(viewLifecycleOwner, ::onOrderDetailAction)
        UserVerifyEmailSheet.setResultListener(this) { if (it is UserVerifyEmailViewModel.Event.VerifiedPhone) loadOrder() }
        binding.payInfo.payContainer.setOnClickListener { OrderDetailEventHandler(this, 7).invoke(it) }
        binding.ivr.setOnClickListener { OrderDetailEventHandler(this, 6).invoke(it) }
        // A button chosen on the more-actions sheet, and a cancel or refund sent, come back here.
        setFragmentResultListener(OrderDetail2Sheet.REQUEST_KEY) { _, bundle ->
            OrderDetailEventHandler(this, 4).invoke(bundle.get(OrderDetail2Sheet.BUTTON_ID_KEY) as Int?)
        }
        parentFragmentManager.setFragmentResultListener(Result::class.java.simpleName, viewLifecycleOwner) { _, _ ->
            OrderDetailEventHandler(this, 5).invoke(Pair(true, true))
        }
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

    /**
     * An order that asks for SMS verification opens the phone verification sheet (while the order is
     * not shown yet); once the phone is verified the order loads again. A reminder offered for the
     * order opens the gift diary sheet.
     */
    fun onOrderDetailAction(action: OrderDetailAction) {
        if (action is ShowReminderSheet) {
            findNavController().navigate(ActionGlobalGiftDiaryFlowSheet(GiftDiaryFlowParams(action.availableReminderItem, ReminderPostUseCase.PageType.ORDER_DETAIL)))
        }
        if (action is ShowPhoneVerificationDialog && detailViewModel.detailLiveData.value == null) {
            findNavController().navigate(R.id.userVerifyEmailSheet, UserVerifyEmailSheetArgs(EmailVerificationType.Phone,
                phoneConfirmation = PhoneConfirmationData(action.phone, action.orderNoHashed, action.customerIdHashed, VerifyType.GuestOrderTracking)).toBundle())
        }
    }

    /** The rows' clicks: an order-level button goes to [handleOrderAction] with no selected item. */
    fun onHandleOrderDetailAdapterEvents(click: OrderDetailClick) {
        when (click) {
            is OrderDetailClick.OrderButtonClick -> handleOrderAction(click.type, null)
            is OrderDetailClick.OrderItemButtonClick -> handleOrderAction(click.type, click.orderItem)
            is OrderDetailClick.NoDataClick -> loadOrder()
            // a store, product or banner row opens the screen its app link names
            is OrderDetailClick.StoreClick -> findNavController().navigateToLink(click.deeplink)
            is OrderDetailClick.ProductItemClick -> findNavController().navigateToLink(click.link)
            is OrderDetailClick.BannerItemCLick -> findNavController().navigateToLink(click.link)
            // the item's personalization row opens its photos and texts in the order's sheet
            is OrderDetailClick.OrderPersonalizeItemClick -> findNavController().navigate(productItemsAction(R.string.order_personalization, personalize = click.personalize))
            else -> Unit
        }
    }

    /**
     * Keeps the item the action was chosen for, so the results that follow apply to it, and runs
     * the action the button's type names (the order actions of [ActionType], by their position).
     */
    fun handleOrderAction(orderAction: Int?, orderItem: OrderItem?) {
        detailViewModel.selectedOrderItem = orderItem
        val state = detailViewModel.detailState.value
        when (orderAction) {
            ActionType.CANCEL.ordinal, ActionType.REFUND.ordinal -> if (orderItem != null && state != null) {
                val step = if (orderAction == ActionType.REFUND.ordinal) ConfirmStep else CancelStep(0)
                findNavController().navigate(ActionGlobalCancellationRefundFragment(
                    CancellationRefundArgs(orderItem.orderItemIdHashed, state.customerHashId, step)))
            }
            ActionType.REMOVE.ordinal -> DialogHelper.showDialog(this, true, false, { OrderDetailEventHandler(this, 9).invoke(it) })
            ActionType.DELIVERY_DETAIL.ordinal -> orderItem?.delivery?.let {
                findNavController().navigate(CargoTrackWebViewAction(it.shipmentTrackingUrl, getString(R.string.ordertrackdetail_cargo_track)))
            }
            else -> Unit
        }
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
