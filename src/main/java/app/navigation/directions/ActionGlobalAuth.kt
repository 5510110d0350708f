/*
 * Holds everything the global auth action passes on, including the email, order, sender and
 * process names, a register-first flag, a deep link, an optional follow-up direction and a login
 * prompt text. Reading arguments builds a fresh Bundle with one entry per field, keyed by the
 * field's own name.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.NavDirectionParcelize
import java.io.Serializable
import app.navigation.BasketItem

data class ActionGlobalAuth(
    val transitionName: String,
    val email: String,
    val orderId: Int,
    val senderName: String,
    val processName: String,
    val isStartWithRegister: Boolean,
    val deepLink: String,
    val direction: NavDirectionParcelize?,
    val requiredLoginText: String
) : BasketItem {
    /**
     * Each read of arguments gives a new Bundle, so changes made to one returned Bundle are not
     * seen by later reads.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("transitionName", transitionName)
        putString("email", email)
        putInt("orderId", orderId)
        putString("senderName", senderName)
        putString("processName", processName)
        putBoolean("isStartWithRegister", isStartWithRegister)
        putString("deepLink", deepLink)
        // A null direction is put in as a null entry. If NavDirectionParcelize were neither
        // Parcelable nor Serializable, the key would be left out without an error, while every
        // other field is still written.
        when {
            Parcelable::class.java.isAssignableFrom(NavDirectionParcelize::class.java) -> {
                putParcelable("direction", direction)
            }
            Serializable::class.java.isAssignableFrom(NavDirectionParcelize::class.java) -> {
                putSerializable("direction", direction as Serializable?)
            }
        }

        putString("requiredLoginText", requiredLoginText)
    }

    override val actionId: Int get() = R.id.action_global_auth
}
