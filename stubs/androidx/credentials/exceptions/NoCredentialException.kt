// Stand-in for androidx.credentials.exceptions.NoCredentialException (Google's Maven only, not
// reachable here): what the stand-in CredentialManager throws, as no credential is ever stored.
package androidx.credentials.exceptions

class NoCredentialException(message: CharSequence? = null) : Exception(message?.toString())
