// Stand-in for CameraX's internal Logger: writes to android.util.Log.
package app.types

import android.util.Log

object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
