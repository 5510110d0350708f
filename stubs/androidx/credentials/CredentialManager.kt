// Stand-in for androidx.credentials.CredentialManager (served only by Google's Maven, not
// reachable here): no credential is ever stored or found, and nothing is sent anywhere.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

interface CredentialManager {
    /** There is never a saved credential, so every request ends in NoCredentialException. */
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
        throw NoCredentialException("No credentials available")

    /** Nothing is saved; the request is answered as if it had been. */
    suspend fun createCredential(context: Context, request: CreateCredentialRequest): CreateCredentialResponse =
        CreateCredentialResponse(request.type)

    /** Clears the stored credential state; the stand-in holds none. */
    suspend fun clearCredentialState(request: ClearCredentialStateRequest) {}

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {}
    }
}
