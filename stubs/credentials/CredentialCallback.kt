// Stand-in for androidx.credentials' CredentialManagerCallback as its play-services controllers
// report to it: one result or one error.
package credentials

interface CredentialCallback {
    fun onResult(result: Any?)
    fun onError(error: Any?)
}

/** A sign-in result handed to a credential callback. */
class SignInResult(@JvmField val credential: Any?)

/** A create-credential result handed to a credential callback. */
class CreateResult(@JvmField val data: Any?)
