package com.rallemex.rallemex.order.update

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.products.filter.GeneratedFragmentBase
import callbacks.NoOp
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
import app.callbacks2.DismissEvent
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import app.callbacks2.UserVerifyEmailSheetArgs
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import app.callbacks2.VerifiedPhoneEvent
import com.rallemex.databinding.FragmentOrderUpdateBinding
import app.lists.ViewFactory
import message.showMessage
import navigation.NavigationHelper
import app.ui3.setupWithDecorator
import routing.navigateTo
import app.util2.AppUtils
import order.update.OrderUpdateAdapter
import order.update.OrderUpdateTask
import order.update.OrderUpdateViewModel
import binding.BindingDelegateFactory
import web.WebDirections

class OrderUpdateFragment : GeneratedFragmentBase(29) {
    private val bindingDelegate =
        BindingDelegateFactory.createBindingDelegate(
            this,
            { fragment: Fragment -> FragmentOrderUpdateBinding.bind(fragment.requireView()) },
            OrderUpdateBindingCallbacks(0)
        )
    private val binding by bindingDelegate

    val viewModel by viewModels<OrderUpdateViewModel>()
    private val adapter by lazy { OrderUpdateAdapter(OrderUpdateActionHandler(this)) }
    private val layoutManager by lazy { OrderUpdateTask(this, 0)() }
    private val itemDecoration by lazy { NoOp(this)() }
    private val backPressCallback by lazy { ViewFactory(27, OrderUpdateTask(this, 1))() }

    override fun getScreenName(): String? = "Order Detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so the first load happens once per fragment
        // instance and is not repeated each time the view is rebuilt on returning from the back
        // stack.
        viewModel.submitOrderUpdate(shouldAddRedLocationItem = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenuProviderSafely(backPressCallback)
        binding.rv.setupWithDecorator(adapter, layoutManager, itemDecoration)
        viewModel.apply {
            // Bound to viewLifecycleOwner so the observers detach when the view is destroyed and
            // are not stacked when the view is recreated.
            this.events.observe(viewLifecycleOwner, ::observeEvent)
            direction.observe(viewLifecycleOwner, ::observeState)
        }
        CardMessageSheet.setResultListener(this, viewModel::onCardMessageResult)
        WhereToGoSingleSheet.setResultListener(this, viewModel::onWhereToGoResult)
        SenderInfoSheet.setResultListener(this, viewModel::onSenderInfoResult)
        DatePickerFragment.setResultListener(this, viewModel::onDatePickerResult)
        UserVerifyEmailSheet.setResultListener(this, ::onEmailVerificationResult)
        // The result key is the name of the class enclosing the success result
        val key = TorviTraFragment.Result.Success::class.java.enclosingClass?.simpleName ?: TorviTraFragment.Result.Success::class.java.simpleName
        // Any result under this key reloads the order. Both callback arguments are ignored, so the
        // payload is never read here.
        AppUtils.setResultListener(this, key) { _, _ ->
            viewModel.submitOrderUpdate(shouldAddRedLocationItem = false)
        }
    }

    private fun observeEvent(event: OrderUpdateViewModel.Event) {
        when (event) {
            is OpenFaqEvent -> {
                navigateTo(WebDirections.toWebView(188, event.url, getString(R.string.order_trackdetail_faq), null))
                trackScreen("Order Detail Faq")
            }

            is ShowMessageEvent -> {
                val message = event.message
                // Empty messages are dropped so that no blank message is shown.
                if (message.isNotEmpty()) {
                    showMessage(message)
                }
            }

            is VerifyPhoneEvent -> {
                // Phone checks reuse the email verification sheet with the Phone type. Its result
                // comes back through onEmailVerificationResult.
                val data = PhoneConfirmationData(
                    phoneNumber = event.phone,
                    verificationId = event.verificationId,
                    verifyType = VerifyType.OrderUpdate
                )
                val args = UserVerifyEmailSheetArgs(
                    verificationType = EmailVerificationType.Phone,
                    phoneConfirmationData = data
                )
                NavigationHelper.findNavController(this)
                    .navigate(R.id.userVerifyEmailSheet, args.toBundle(), null, null)
            }

            is NavigateEvent -> {
                NavigationHelper.findNavController(this).navigate(event.direction)
            }
        }
    }

    private fun observeState(state: OrderUpdateViewModel.OrderItemState) {
        // Each state carries the whole item list, and the adapter's items are replaced with it.
        adapter.updateItems(state.items)
    }

    private fun onEmailVerificationResult(event: UserVerifyEmailViewModel.Event) {
        when (event) {
            is VerifiedPhoneEvent -> viewModel.submitOrderUpdate(shouldAddRedLocationItem = false)
            is DismissEvent -> NavigationHelper.findNavController(this).popBackStack()
        }
    }
}
