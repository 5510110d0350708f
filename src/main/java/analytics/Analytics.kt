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

    /** Keeps [value] under [key] in the shared preferences [storage]; [commit] writes at once. */
    @JvmStatic
    fun storeValue(context: Context, storage: String, key: String, value: String, commit: Boolean) {
        val editor = context.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putString(key, value)
        if (commit) editor.commit() else editor.apply()
    }
}
