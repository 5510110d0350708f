// Stand-in for the Facebook SDK's LoginManager (the SDK is not served by Maven Central): it
// registers the login's result callback with the callback manager and turns a login activity's
// result into that callback's success (the access token) or cancel; nothing is sent anywhere.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import callbackimpl.CallbackRegistry
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl

class LoginManager private constructor() {

    /** Forgets the signed-in user (there is none here). */
    fun logOut() {}

    /** The login request code's callback of [callbackManager] hands the login's result to [callback]. */
    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        if (callbackManager !is CallbackRegistry) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        callbackManager.callbacks[CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()] =
            CallbackRegistry.Callback { resultCode, data -> onActivityResult(resultCode, data, callback) }
    }

    private fun onActivityResult(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>): Boolean {
        val token = data?.getStringExtra(EXTRA_TOKEN)
        when {
            resultCode == Activity.RESULT_OK && token != null -> callback.onSuccess(LoginResult(AccessToken(token)))
            resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
            else -> callback.onError(FacebookException("Unexpected login result"))
        }
        return true
    }

    companion object {
        /** The plain account's access token. */
        const val ACCOUNT_TOKEN = "facebook-stand-in-account"

        /** The login result's extra that holds the access token. */
        const val EXTRA_TOKEN = "access_token"

        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
