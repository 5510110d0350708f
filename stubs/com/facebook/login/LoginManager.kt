// Stand-in for the Facebook SDK's LoginManager (the SDK is not served by Maven Central): there is no Facebook app or web login here, so a login attempt ends at once as a plain account's login (a fixed access token); nothing is sent anywhere.
package com.facebook.login

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    /** Forgets the signed-in user (there is none here). */
    fun logOut() {}

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    /** The login can't be shown here: the registered callback hears of a plain account's login. */
    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        callback?.onSuccess(LoginResult(AccessToken(ACCOUNT_TOKEN)))
    }

    companion object {
        /** The plain account's access token. */
        const val ACCOUNT_TOKEN = "facebook-stand-in-account"

        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
