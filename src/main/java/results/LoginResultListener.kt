package results

import androidx.lifecycle.ViewModelProvider
import app.facebook.login.LoginSessionHelper
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.rallemex.rallemex.ui.auth.AuthViewModel
import com.rallemex.rallemex.ui.auth.BaseAuth
import reporting.ErrorReporter

/**
 * The Facebook login's result for the auth screen the helper serves (kind 29): a token logs the
 * user in through the screen's AuthViewModel, a cancel does nothing and an error is reported.
 */
class LoginResultListener(val kind: Int, val helper: LoginSessionHelper) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val fragment = helper.primary as BaseAuth
        // The screen's own view model: the same instance its viewModels() delegate returns.
        ViewModelProvider(fragment)[AuthViewModel::class.java].loginWithFacebook(result.accessToken.token)
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        ErrorReporter.getInstance().recordException(error)
    }
}
