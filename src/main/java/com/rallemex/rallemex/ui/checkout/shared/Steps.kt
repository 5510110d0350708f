package com.rallemex.rallemex.ui.checkout.shared

import androidx.annotation.StringRes
import com.rallemex.rallemex.R

/**
 * The checkout steps in the order the step view's attribute counts them; title is the label shown
 * under each step.
 */
enum class Steps(@StringRes val title: Int) {
    ORDER(R.string.checkout_step_order),
    MESSAGE(R.string.checkout_step_message),
    BILLING(R.string.checkout_step_billing),
    PAYMENT(R.string.checkout_step_payment)
}
