/*
 * Routes the survey dialog's button presses by type. Types 0 and 1 go home through the fragment,
 * and type 2 opens the account screen through a deep link route. Every other type navigates to the
 * home destination by id.
 */
package app.order.survey

import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.order.survey.OrderSurveyFragment
import app.ixmetor.IxmeTorFragment
import app.ui.sheet.DeepLinkRouter
import navigation.NavigationHelper
import navigation.NavigationExtensions

internal class OrderSurveyClickAction(
    private val fragment: OrderSurveyFragment,
    private val type: Int
) : (IxmeTorFragment) -> Unit {

    override fun invoke(dialog: IxmeTorFragment) {
        when (this.type) {
            0 -> this.fragment.navigateToHome()
            1 -> this.fragment.navigateToHome()
            2 -> {
                NavigationExtensions.navigateTo(NavigationHelper.getCurrentEntry(this.fragment), DeepLinkRouter.forDestination(R.id.accountFragment), true, 26)
            }

            else -> {
                NavigationExtensions.navigateToId(NavigationHelper.getCurrentEntry(this.fragment), R.id.homeFragment, 0, 30)
            }
        }
    }
}
