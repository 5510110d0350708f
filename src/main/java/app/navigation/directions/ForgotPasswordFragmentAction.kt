/*
 * Opens the forgot-password screen, optionally passing an email address.
 */
package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

data class ForgotPasswordFragmentAction(val email: String?) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_forgotPasswordFragment
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // A null email is stored as a null entry under "email", not left out.
        result.putString("email", email)
        return result
    }

    override fun toString(): String = "ActionGlobalForgotPasswordFragment(email=$email)"
}
