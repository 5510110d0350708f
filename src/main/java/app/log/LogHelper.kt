package app.log

import android.util.Log

/** The app's log calls: error lines go to the Android log under the caller's tag. */
object LogHelper {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
