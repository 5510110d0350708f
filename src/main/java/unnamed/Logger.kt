package unnamed

import android.util.Log

/** The AR session's log: debug and error lines under a tag. */
object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
