/*
 * Routes taps on the thanks page, with the behaviour fixed by the caseIndex given at construction.
 * Case 0 builds a reminder destination from the first order item and the response's sender
 * details, then uses the view model's tabsState.action to send the user through authentication or
 * straight to the reminder. Case 1 opens the wallet tab, and any other index returns to home.
 * ThanksFragmentHandler case 4 can set action to -1, and case 3 can set it to 2, which changes
 * what case 0 does on the next tap.
 */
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

class ThanksFragmentClickListener(val fragment: ThanksFragment, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Stays null when action is none of 0, 1 or 2 (for example -1), so the navigation check
        // below is skipped and the tap has no effect.
        var destination: NavDirections? = null
        when (caseIndex) {
            0 -> {
                val tabsState = fragment.viewModel.tabsState
                val response = tabsState.response
                // The first order item is read and cast each time, so an empty orderItems list
                // throws, and an item that is not a ThanksOrderItem throws ClassCastException.
                val receiverName = (response.orderItems[0] as ThanksOrderItem).receiverName
                val wantedDay = (response.orderItems[0] as ThanksOrderItem).wantedDeliveryDay
                val wantedMonth = (response.orderItems[0] as ThanksOrderItem).wantedDeliveryMonth
                val orderProductToken = (response.orderItems[0] as ThanksOrderItem).orderProductToken
                val senderPhone = response.senderPhone
                val senderCountryId = response.senderPhoneCountryId
                // The reminder direction is built before action is checked, so both auth routes
                // can wrap it with pendingNavigationOf as the screen to open after authentication.
                val reminderDirection = reminderAction(
                    false,
                    ReminderModel(
                        0, wantedDay, wantedMonth,
                        "", receiverName, senderPhone, 1, true,
                        0, "", senderCountryId, orderProductToken, true,
                    )
                )
                // Action 0 and 1 route through authentication with the reminder as the
                // follow-up destination; 1 starts with the register form. 2 opens the reminder
                // directly, and any other value does nothing.
                val action = tabsState.action
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            destination = reminderDirection
                        }
                    } else {
                        // The auth action of this version carries no customer token: registration
                        // starts with the register form instead.
                        destination = authAction(
                            email = response.email, orderId = response.orderId, processName = "ThanksFragment",
                            isStartWithRegister = true, direction = pendingNavigationOf(reminderDirection)
                        )
                    }
                } else {
                    // Action 0 uses the default auth flow with no register flag, carrying the same
                    // email, orderId and pending reminder as action 1.
                    destination = authAction(
                        email = response.email, orderId = response.orderId, processName = "ThanksFragment",
                        direction = pendingNavigationOf(reminderDirection)
                    )
                }
                if (destination != null) {
                    // Navigation starts from the current back-stack entry from NavigationHelper,
                    // not the findNavController used by the other cases.
                    Futures.navigateSafely(NavigationHelper.getCurrentEntry(fragment), destination, false)
                }
            }
            1 -> {
                val navController = fragment.findNavController()
                // Switches to the wallet destination inside the bottomBarAccount tab.
                Futures.navigateToTab(navController, R.id.walletFragment, R.id.bottomBarAccount)
            }
            else -> {
                val navController = fragment.findNavController()
                // Any index other than 0 or 1 falls here and returns to the home destination.
                Futures.navigateToDestination(navController, R.id.homeFragment)
            }
        }
    }
}
