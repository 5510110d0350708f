package com.rallemex.rallemex.ui.auth.forgot

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the forgot password sheet, as ForgotPasswordFragmentAction writes them: the e-mail
 * typed on the login form, if any.
 */
data class ForgotPasswordSheetArgs(val email: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordSheetArgs {
            bundle.setClassLoader(ForgotPasswordSheetArgs::class.java.classLoader)
            return ForgotPasswordSheetArgs(bundle.getString("email"))
        }
    }
}
