package unnamed

import android.util.Log

/** The app's log (the AR session's and screen's): debug lines, and errors with their cause when one is given. */
object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
