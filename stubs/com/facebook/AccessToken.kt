// Stand-in for the Facebook SDK's AccessToken: only the token string the app sends to its server.
// No one signs in to Facebook here, so there is no current token.
package com.facebook

class AccessToken(val token: String) {
    companion object {
        @JvmStatic fun getCurrentAccessToken(): AccessToken? = null
    }
}
