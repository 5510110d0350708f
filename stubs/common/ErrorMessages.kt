// Stand-in for Google Play services' connection error message lookup (play-services-base); this host
// has no Play services, so every code gets the same plain message.
package common

import android.content.Context

object ErrorMessages {
    @JvmStatic
    fun getMessage(errorCode: Int, context: Context): String = "Google Play services is not available ($errorCode)."
}
