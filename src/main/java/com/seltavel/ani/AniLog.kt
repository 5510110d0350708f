package com.seltavel.ani

import android.util.Log

/**
 * The client's log: Info and Verbose write info lines, every level but None writes errors.
 */
internal object AniLog {
    var logLevel: Ani.LogLevel = Ani.LogLevel.None

    fun info(message: String) {
        if (logLevel == Ani.LogLevel.Verbose || logLevel == Ani.LogLevel.Info) Log.i("Ani", message)
    }

    fun error(message: String) {
        if (logLevel != Ani.LogLevel.None) Log.e("Ani", message)
    }
}
