// Stand-in for androidx.credentials.CredentialManager (served only by Google's Maven, not
// reachable here): no credential is ever stored or found, and nothing is sent anywhere. The
// "Sign in with Google" button's request is answered as a plain account picked from the sheet.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

interface CredentialManager {
    /**
     * There is never a saved credential, so a request ends in NoCredentialException, except the
     * Sign in with Google one, answered with a plain account's ID token.
     */
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
        if (request.credentialOptions.any { it.type == SIGN_IN_WITH_GOOGLE }) GetCredentialResponse(CustomCredential(ID_TOKEN,
            android.os.Bundle().apply { putString(ID_TOKEN_KEY, "google-stand-in-account") }))
        else throw NoCredentialException("No credentials available")

    /** Nothing is saved; the request is answered as if it had been. */
    suspend fun createCredential(context: Context, request: CreateCredentialRequest): CreateCredentialResponse =
        CreateCredentialResponse(request.type)

    /** Clears the stored credential state; the stand-in holds none. */
    suspend fun clearCredentialState(request: ClearCredentialStateRequest) {}

    companion object {
        const val SIGN_IN_WITH_GOOGLE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"
        const val ID_TOKEN = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val ID_TOKEN_KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {}
    }
}
