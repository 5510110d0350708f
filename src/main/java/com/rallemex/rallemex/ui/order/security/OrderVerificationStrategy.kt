package com.rallemex.rallemex.ui.order.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.navigation.directions.ActionGlobalOrderVerification
import com.rallemex.rallemex.network.model.OrderCodeType
import com.rallemex.rallemex.network.model.OrderPageCustomerVerifyType
import model.CustomerVerify
import navigation.NavigationHelper
import ui.form.errors.ErrorSnackbars
import javax.inject.Inject

/**
 * Decides whether an order page may show its content to the customer. A verified customer, or a
 * page without verification info, passes. A stranger (not the order's owner) gets the page's
 * message; an unverified guest is sent to the phone verification dialog, whose success calls the
 * screen back.
 */
class OrderVerificationStrategy @Inject constructor() {

    /** The message for a stranger; set once per check and cleared when shown. */
    private val strangerNotice = MutableLiveData<String?>()

    /** The verification an unverified guest has to pass; cleared once the dialog is opened. */
    private val guestVerification = MutableLiveData<OrderVerification?>()

    /**
     * Publishes the verification the customer still needs; returns false when none is needed. Any
     * type other than Verified returns true, but only Stranger and UnverifiedGuest publish
     * something. A missing stranger message is sent as an empty string.
     */
    fun handleVerification(customerVerify: CustomerVerify?, orderCode: String?, orderCodeType: OrderCodeType): Boolean {
        if (customerVerify == null || customerVerify.verifyType == OrderPageCustomerVerifyType.Verified) {
            return false
        }
        if (customerVerify.verifyType == OrderPageCustomerVerifyType.Stranger) {
            strangerNotice.value = customerVerify.verificationMessage ?: ""
        }
        if (customerVerify.verifyType == OrderPageCustomerVerifyType.UnverifiedGuest) {
            guestVerification.value = OrderVerification(customerVerify, orderCodeType, orderCode.orEmpty())
        }
        return true
    }

    /**
     * Binds the checks to [fragment]'s view: a stranger sees the message and [generateScreenAction]
     * runs (the screen leaves); a guest gets the verification dialog, and [onSuccess] runs when the
     * dialog reports the customer verified.
     */
    fun observeResults(fragment: Fragment, generateScreenAction: () -> Unit, onSuccess: () -> Unit) {
        strangerNotice.observe(fragment.viewLifecycleOwner) { message ->
            if (message != null) {
                strangerNotice.value = null
                ErrorSnackbars.show(fragment, message)
                generateScreenAction()
            }
        }
        guestVerification.observe(fragment.viewLifecycleOwner) { verification ->
            if (verification != null) {
                guestVerification.value = null
                NavigationHelper.currentEntry(fragment).navigate(ActionGlobalOrderVerification(verification))
            }
        }
        // The keys OrderVerificationDialog hands its result back under.
        fragment.parentFragmentManager.setFragmentResultListener(
            "OrderVerificationDialog.Result",
            fragment.viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("OrderVerificationDialog.Result.Verified")) onSuccess()
        }
    }
}
