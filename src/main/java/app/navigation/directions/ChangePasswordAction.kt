/*
 * Navigation step to the change-password screen, passing an optional token and email plus a
 * deep-link flag.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

data class ChangePasswordAction(
    val token: String?,
    val fromDeeplink: Boolean,
    val email: String?
) : BasketItem {
    override val actionId: Int get() = R.id.action_global_changePassword
    override val arguments: Bundle get() = Bundle().apply {
        putString("token", token)
        // The property is fromDeeplink, but the Bundle key is isFromDeeplink, so the receiver must
        // read that key name.
        putBoolean("isFromDeeplink", fromDeeplink)
        putString("email", email)
    }

    override fun toString(): String =
        "ActionGlobalChangePassword(token=$token, isFromDeeplink=$fromDeeplink, email=$email)"

}
