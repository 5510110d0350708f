// Stand-in for androidx.credentials' CredentialManager (served only by Google's Maven, not reachable
// here), under the name the app's code uses; it stores, reads and sends no credential.
package androidx.credentials

import android.content.Context

interface A : CredentialManager {
    companion object {
        @JvmStatic
        fun create(context: Context): A = object : A {}
    }
}
