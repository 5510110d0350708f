package thanks

import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment
import com.rallemex.corev2.extension.item
import common.navigateToHome
import common.navigateToTab
import directions.authDirections
import directions.reminderAction
import fragmentnav.navigateSafely
import navcontroller.Directions
import navhost.findNavController
import app.model6.ThanksOrderItem

/**
 * caseIndex 0 opens reminder creation, 1 opens the wallet tab, and any other value goes home.
 */
class ThanksFragmentClickListener(val fragment: ThanksFragment, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val b = fragment
        var ae: Directions? = null
        when (caseIndex) {
            0 -> {
                val n = b.viewModel.state
                val e = n.response
                val q = (e.orderItems[0] as ThanksOrderItem).receiverNameAlias
                val w = (e.orderItems[0] as ThanksOrderItem).wantedDeliveryDayAlias
                val t = (e.orderItems[0] as ThanksOrderItem).wantedDeliveryMonthAlias
                val o = (e.orderItems[0] as ThanksOrderItem).orderProductTokenAlias
                val p = e.senderPhone
                val r = e.senderPhoneCountryId
                // The reminder is prefilled from the first order item's receiver, wanted delivery
                // day and month, plus the sender's phone and country.
                val bf = reminderAction(
                    false,
                    ReminderModel(
                        0, w, t,
                        "", q, p, 1, true,
                        0, "", r, o, true, note = "",
                    )
                )
                // resultCode 0 and 1 route through authentication with the reminder as the
                // follow-up destination; only 1 passes the customer token. 2 opens the reminder
                // directly, and any other value does nothing.
                val b1 = n.resultCode
                if (b1 != 0) {
                    if (b1 != 1) {
                        if (b1 == 2) {
                            ae = bf
                        }
                    } else {
                        ae = authDirections(
                            e.email, e.orderId, e.customerToken, "ThanksFragment", item(
                                bf
                            ), null, 321
                        )
                    }
                } else {
                    ae = authDirections(
                        e.email, e.orderId, null, "ThanksFragment", item(
                            bf
                        ), null, 361
                    )
                }
                if (ae != null) {
                    b.navigateSafely(ae)
                }
            }
            1 -> {
                val t0 = b.findNavController()
                t0.navigateToTab(R.id.walletFragment, R.id.bottomBarAccount)
            }
            else -> {
                val t0 = b.findNavController()
                t0.navigateToHome(null)
            }
        }
    }
}
