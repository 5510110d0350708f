package thanks

import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.navigation.directions.authAction
import app.navigation.directions.reminderAction
import app.text2.Futures
import com.rallemex.corev2.extension.pendingNavigationOf
import navigation.NavigationHelper
import app.model6.ThanksOrderItem

/**
 * caseIndex 0 opens reminder creation, 1 opens the wallet tab, and any other value goes home.
 */
class ThanksFragmentClickListener(val fragment: ThanksFragment, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val b = fragment
        var ae: NavDirections? = null
        when (caseIndex) {
            0 -> {
                val n = b.viewModel.tabsState
                val e = n.response
                val q = (e.orderItems[0] as ThanksOrderItem).receiverName
                val w = (e.orderItems[0] as ThanksOrderItem).wantedDeliveryDay
                val t = (e.orderItems[0] as ThanksOrderItem).wantedDeliveryMonth
                val o = (e.orderItems[0] as ThanksOrderItem).orderProductToken
                val p = e.senderPhone
                val r = e.senderPhoneCountryId
                // The reminder is prefilled from the first order item's receiver, wanted delivery
                // day and month, plus the sender's phone and country.
                val bf = reminderAction(
                    false,
                    ReminderModel(
                        0, w, t,
                        "", q, p, 1, true,
                        0, "", r, o, true,
                    )
                )
                // Action 0 and 1 route through authentication with the reminder as the
                // follow-up destination; 1 starts with the register form. 2 opens the reminder
                // directly, and any other value does nothing.
                val b1 = n.action
                if (b1 != 0) {
                    if (b1 != 1) {
                        if (b1 == 2) {
                            ae = bf
                        }
                    } else {
                        // The auth action of this version carries no customer token: registration
                        // starts with the register form instead.
                        ae = authAction(
                            email = e.email, orderId = e.orderId, processName = "ThanksFragment",
                            isStartWithRegister = true, direction = pendingNavigationOf(bf)
                        )
                    }
                } else {
                    ae = authAction(
                        email = e.email, orderId = e.orderId, processName = "ThanksFragment",
                        direction = pendingNavigationOf(bf)
                    )
                }
                if (ae != null) {
                    Futures.navigateSafely(NavigationHelper.getCurrentEntry(b), ae, false)
                }
            }
            1 -> {
                val t0 = b.findNavController()
                Futures.navigateToTab(t0, R.id.walletFragment, R.id.bottomBarAccount)
            }
            else -> {
                val t0 = b.findNavController()
                Futures.navigateToDestination(t0, R.id.homeFragment)
            }
        }
    }
}
