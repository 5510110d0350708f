// Stand-in for androidx.credentials' credential types (Google's Maven only, not reachable here):
// the credential a sign-in returns, holding only what it was built with.
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)

class CustomCredential(type: String, data: Bundle) : Credential(type, data)

class PasswordCredential(val id: String, val password: String) :
    Credential(TYPE_PASSWORD_CREDENTIAL, Bundle()) {
    companion object {
        const val TYPE_PASSWORD_CREDENTIAL = "android.credentials.TYPE_PASSWORD_CREDENTIAL"
    }
}

class GetCredentialResponse(val credential: Credential)
