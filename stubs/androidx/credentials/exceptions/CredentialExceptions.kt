// Stand-ins for androidx.credentials' exception types (Google's Maven only, not reachable here),
// as the play-services controllers report them.
package androidx.credentials.exceptions

class ClearCredentialUnknownException(message: CharSequence? = null) : Exception(message?.toString())

open class CreateCredentialException(message: CharSequence? = null) : Exception(message?.toString())

class GetCredentialUnknownException(message: CharSequence? = null) : Exception(message?.toString())

class GetCredentialUnsupportedException(message: CharSequence? = null) : Exception(message?.toString())
