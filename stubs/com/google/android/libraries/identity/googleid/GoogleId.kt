// Stand-in for com.google.android.libraries.identity.googleid (Sign in with Google, served only by
// Google's Maven, not reachable here): the options the app asks with and the token type it reads;
// no sign-in happens and nothing is sent.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

class GetGoogleIdOption private constructor(val serverClientId: String) :
    CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
    class Builder {
        private var serverClientId = ""

        fun setServerClientId(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun build(): GetGoogleIdOption = GetGoogleIdOption(serverClientId)
    }
}

class GetSignInWithGoogleOption private constructor(val serverClientId: String) :
    CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL) {
    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId)
    }
}

class GoogleIdTokenCredential private constructor(val idToken: String) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"

        /** Reads the token from the credential data; data without one cannot be parsed. */
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential =
            GoogleIdTokenCredential(
                data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                    ?: throw GoogleIdTokenParsingException(IllegalArgumentException("No id token"))
            )
    }
}

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
