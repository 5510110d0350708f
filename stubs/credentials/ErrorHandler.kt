// Stand-in for androidx.credentials' CredentialManagerCallback error side (served only by Google's Maven).
package credentials

fun interface ErrorHandler {
    fun onError(e: Exception)
}
