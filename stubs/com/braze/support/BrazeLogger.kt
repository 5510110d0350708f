// Stand-in for the Braze SDK's logger settings; holds the log level only.
package com.braze.support

import android.util.Log

object BrazeLogger {
    @JvmField var logLevel: Int = Log.INFO

    @JvmStatic fun setLogLevel(level: Int) { logLevel = level }
}
