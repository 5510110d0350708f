package analytics

import android.content.Context
import android.net.Uri
import android.util.Log

/**
 * Start-up analytics: notes the link the app was opened with.
 */
object Analytics {
    @JvmStatic
    fun logDeepLink(deepLink: Uri?, context: Context) {
        if (deepLink != null) Log.i("Analytics", "opened with link $deepLink")
    }
}
