// Stand-in for the SDKs' internal Logger (CameraX's static Logger.debug/warn, the sign-in SDK's
// tagged Logger instance): writes to android.util.Log.
package logging

import android.util.Log

class Logger(val tag: String, vararg val prefixes: String) {
    companion object {
        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun warn(tag: String, message: String) {
            Log.w(tag, message)
        }
    }
}
