/*
 * Routes back presses to one of several targets, chosen by an integer type set in the constructor.
 * The target is stored as Any and cast in each handler, so the type and the object passed in must
 * match: 0 expects SaveCardInfoFragment, 1 BackPressFragment, 2 a lambda, 3 OrderDetailFragment2,
 * and 4 or any other value a BottomPriceView. Predictive-back start, progress and cancel are
 * forwarded only for type 4, to the view's bottom sheet behavior. The other types take only the
 * final back press.
 */
package app.checkout.card

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.base.views.BottomPriceView
import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import common.BackPressFragment
import cp.B

class SaveCardBackCallback : OnBackPressedCallback {

    /**
     * Selects the branch in every handler; it never changes after construction.
     */
    val type: Int
    val target: Any

    /**
     * Starts enabled; the caller's type must match the fragment's class, or the cast in
     * handleOnBackPressed fails.
     */
    constructor(fragment: Fragment, type: Int) : super(true) {
        this.type = type
        target = fragment
    }

    /**
     * Starts disabled, so it takes no back events until something enables it.
     */
    constructor(view: BottomPriceView) : super(false) {
        type = 4
        target = view
    }

    /**
     * The lambda receives this callback, so it can remove or disable it itself.
     */
    constructor(enabled: Boolean, callback: (OnBackPressedCallback) -> Unit) : super(enabled) {
        type = 2
        target = callback
    }

    override fun handleOnBackCancelled() {
        when (type) {
            // Other types do nothing when a back gesture is cancelled.
            4 -> BottomPriceView.getBottomSheetBehavior(target as BottomPriceView).cancelBackProgress()
        }
    }

    override fun handleOnBackPressed() {
        when (type) {
            0 -> {
                // Removed first, so no later back press reaches this fragment again.
                remove()
                (target as SaveCardInfoFragment).updateCardRegistration(false)
            }
            1 -> (target as BackPressFragment).handleBackPressed()
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (OnBackPressedCallback) -> Unit).invoke(this)
            }
            3 -> {
                val fragment = target as OrderDetailFragment2
                // Carries the view model's isCancelReturnEnabled under the refresh key.
                val bundle = bundleOf("OrderDetailFragment2_Refresh" to fragment.viewModel.isCancelReturnEnabled)
                fragment.parentFragmentManager.bg(bundle, "OrderDetailFragment2_Request")
                B.i(fragment).i()
            }
            else -> BottomPriceView.getBottomSheetBehavior(target as BottomPriceView).handleBackInvoked()
        }
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        when (type) {
            // Hands the gesture to the bottom sheet so it can animate with the swipe.
            4 -> BottomPriceView.getBottomSheetBehavior(target as BottomPriceView).startBackProgress(backEvent)
            else -> super.handleOnBackStarted(backEvent)
        }
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        when (type) {
            4 -> BottomPriceView.getBottomSheetBehavior(target as BottomPriceView).updateBackProgress(backEvent)
            else -> super.handleOnBackProgressed(backEvent)
        }
    }
}
