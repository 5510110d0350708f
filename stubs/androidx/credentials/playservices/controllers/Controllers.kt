// Stand-ins for androidx.credentials' play-services controllers (Google's Maven only): each holds
// the callback its result goes to (g / f / h as the app's copied branches read it).
package androidx.credentials.playservices.controllers

import credentials.CredentialCallback

class BeginSignIn {
    class B(private val callback: CredentialCallback) {
        fun g(): CredentialCallback = callback
    }
}

class CreatePassword {
    class B(@JvmField val f: CredentialCallback)
}

class GetSignInIntent {
    class B(private val callback: CredentialCallback) {
        fun h(): CredentialCallback = callback
    }
}
