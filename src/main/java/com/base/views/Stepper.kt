package com.base.views

import androidx.annotation.DrawableRes
import com.rallemex.rallemex.R

/**
 * The steps of an order's progress bar. [code] is the `type` the server sends for a progress bar
 * item; each step has its own icon for the reached and the not yet reached state.
 */
enum class Stepper(val code: Int, @DrawableRes val activeIcon: Int, @DrawableRes val inactiveIcon: Int) {
    RESERVED(1, R.drawable.vc_step_reserved, R.drawable.vc_step_reserved_passive),
    ORDERED(2, R.drawable.vc_step_ordered, R.drawable.vc_step_ordered_passive),
    PREPARING(3, R.drawable.vc_step_preparing, R.drawable.vc_step_preparing_passive),
    IN_SERVICE(4, R.drawable.vc_step_in_service, R.drawable.vc_step_in_service_passive),
    DELIVERED(5, R.drawable.vc_step_delivered, R.drawable.vc_step_delivered_passive)
}
