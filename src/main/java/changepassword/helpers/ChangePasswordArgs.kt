package changepassword.helpers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the change password screen, as ChangePasswordAction writes them. A password reset
 * link brings a token: that is a recovery, where the old password is not asked for.
 */
data class ChangePasswordArgs(
    val token: String? = null,
    val isFromDeeplink: Boolean = false,
    val email: String? = null
) : NavArgs {

    val isRecovery: Boolean get() = !token.isNullOrEmpty()

    fun toBundle(): Bundle = Bundle().apply {
        putString("token", token)
        putBoolean("isFromDeeplink", isFromDeeplink)
        putString("email", email)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordArgs {
            bundle.setClassLoader(ChangePasswordArgs::class.java.classLoader)
            return ChangePasswordArgs(
                token = bundle.getString("token"),
                isFromDeeplink = bundle.getBoolean("isFromDeeplink", false),
                email = bundle.getString("email")
            )
        }
    }
}
