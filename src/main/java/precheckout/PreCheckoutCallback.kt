package precheckout

import androidx.navigation.NavDirections
import app.datepicker.HiltFragmentBase
import com.rallemex.shared.managers.AuthResult
import navigation.navigateSafe

/**
 * The pre-checkout screens' callbacks: kind 0 takes the auth result (a signed-in user goes on to
 * the next step), any other kind a navigation the shared view model asks for.
 */
class PreCheckoutCallback(private val fragment: HiltFragmentBase, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> if ((value as AuthResult).isLogged) fragment.routeNextStep()
            else -> fragment.navigateSafe(value as NavDirections)
        }
        return Unit
    }
}
