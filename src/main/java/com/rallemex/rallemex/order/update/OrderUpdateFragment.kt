/*
 * Shows an order's update items in a RecyclerView and reacts to the view model's output. onCreate
 * asks the view model for the order once, and its direction LiveData then delivers
 * OrderItemsState, which replaces the adapter's items wholesale. Its events LiveData carries
 * one-off actions such as toasts, navigation and phone verification. Taps on items flow through
 * OrderUpdateActionHandler, which reaches back into this fragment's viewModel. Results from the
 * sheets and the date picker feed view-model handlers, and a verified phone or a TorviTra result
 * triggers a fresh submitOrderUpdate.
 */
package com.rallemex.rallemex.order.update

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.directions.CargoTrackWebViewAction
import order.update.AdditionalProductEvent
import order.update.ItemSpacingDecoration
import order.update.OpenSssAction
import order.update.OrderItemsState
import order.update.SmsVerificationAction
import order.update.SuccessToastAction
import order.update.UpdateDirectionEvent
import viewbinding.viewBindingFragmentWithCallbacks
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.products.filter.GeneratedFragmentBase
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.PhoneConfirmationData
import com.rallemex.rallemex.network.model.VerifyType
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet
import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import app.callbacks2.UserVerifyEmailSheetArgs
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import com.rallemex.databinding.FragmentOrderUpdateBinding
import app.lists.ViewFactory
import navigation.NavigationHelper
import app.ui3.setupWithDecorator
import navigation.navigateTo
import app.util2.AppUtils
import order.update.OrderUpdateAdapter
import order.update.OrderUpdateTask
import order.update.OrderUpdateViewModel

class OrderUpdateFragment : GeneratedFragmentBase(29) {
    private val binding by viewBindingFragmentWithCallbacks(FragmentOrderUpdateBinding::bind, OrderUpdateBindingCallbacks(0))

    /**
     * Not private, because OrderUpdateActionHandler calls activateOrder and confirmOrder through
     * it.
     */
    val viewModel by viewModels<OrderUpdateViewModel>()
    /**
     * Lazy on the fragment, so one adapter and one handler outlive view recreation, and
     * observeState mutates this same adapter's item list.
     */
    private val adapter by lazy { OrderUpdateAdapter(OrderUpdateActionHandler(this)) }
    /**
     * A getter rather than lazy, so OrderUpdateTask runs again on every read, and it is read once
     * in each onViewCreated.
     */
    private val layoutManager: LinearLayoutManager get() = OrderUpdateTask(this, 0)() as LinearLayoutManager
    private val itemDecoration by lazy { ItemSpacingDecoration() }
    /**
     * Built lazily from ViewFactory and cast to MenuProvider, then registered in onViewCreated.
     */
    private val backPressCallback by lazy { ViewFactory(27, OrderUpdateTask(this, 1))() as MenuProvider }

    override fun getScreenName(): String? = "Order Detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the request fires once per fragment
        // instance and not on every view recreation.
        viewModel.submitOrderUpdate(shouldAddRedLocationItem = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenuProviderSafely(backPressCallback)
        binding.rv.setupWithDecorator(adapter, layoutManager, itemDecoration)
        viewModel.apply {
            // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
            // so recreating the view does not stack duplicate observers.
            this.events.observe(viewLifecycleOwner, ::observeEvent)
            direction.observe(viewLifecycleOwner, ::observeState)
        }
        // Each sheet's or picker's result goes straight to the matching view-model handler, and
        // the email sheet's result goes to this fragment instead.
        CardMessageSheet.setResultListener(this, viewModel::onCardMessageResult)
        WhereToGoSingleSheet.setResultListener(this, viewModel::onWhereToGoResult)
        SenderInfoSheet.setResultListener(this, viewModel::onSenderInfoResult)
        DatePickerFragment.setResultListener(this, viewModel::onDatePickerResult)
        UserVerifyEmailSheet.setResultListener(this, ::onEmailVerificationResult)
        // The result key is the name of the class enclosing the success result
        val key = TorviTraFragment.Result.Success::class.java.enclosingClass?.simpleName ?: TorviTraFragment.Result.Success::class.java.simpleName
        // For the nested Success class the key evaluates to "Result", and any result on that key
        // reloads the order whatever its bundle holds.
        AppUtils.setResultListener(this, key) { _, _ ->
            viewModel.submitOrderUpdate(shouldAddRedLocationItem = false)
        }
    }

    private fun observeEvent(event: AdditionalProductEvent) {
        when (event) {
            is OpenSssAction -> {
                // Opens the tracking web view with the event payload and the FAQ title, then logs
                // a separate screen event.
                navigateTo(CargoTrackWebViewAction(event.payload, getString(R.string.order_trackdetail_faq)))
                sendScreenEventWithDefaults("Order Detail Faq")
            }

            is SuccessToastAction -> {
                val message = event.message
                // An empty message is skipped, so no blank toast appears.
                if (message.isNotEmpty()) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }

            is SmsVerificationAction -> {
                // Phone verification reuses the email-verification sheet with the Phone type, and
                // its outcome returns through onEmailVerificationResult.
                val data = PhoneConfirmationData(
                    phone = event.phoneNumber,
                    customerToken = event.customerToken,
                    type = VerifyType.OrderUpdate
                )
                val args = UserVerifyEmailSheetArgs(
                    verificationType = EmailVerificationType.Phone,
                    phoneConfirmation = data
                )
                // Navigates by destination id with the args bundle and no navigation options or
                // extras.
                NavigationHelper.findNavController(this)
                    .navigate(R.id.userVerifyEmailSheet, args.toBundle(), null, null)
            }

            is UpdateDirectionEvent -> {
                // Handles the same event type as OrderUpdateActionHandler, so a direction works
                // whether it comes from an item or from the view model.
                NavigationHelper.findNavController(this).navigate(event.direction)
            }
        }
    }

    private fun observeState(state: OrderItemsState) {
        // Clears the list and refills it with only the ListItemData entries, dropping any other
        // element of state.list, then redraws everything without diffing.
        adapter.items.clear()
        adapter.items.addAll(state.list.filterIsInstance<order.update.ListItemData>())
        adapter.notifyDataSetChanged()
    }

    /**
     * A verified phone resubmits the order update, while Dismiss pops the back stack.
     */
    private fun onEmailVerificationResult(event: UserVerifyEmailViewModel.Event) {
        when (event) {
            is UserVerifyEmailViewModel.Event.VerifiedPhone -> viewModel.submitOrderUpdate(shouldAddRedLocationItem = false)
            is UserVerifyEmailViewModel.Event.Dismiss -> NavigationHelper.findNavController(this).popBackStack()
        }
    }
}
