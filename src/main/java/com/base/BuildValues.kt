package com.base

/**
 * Values that differ between the debug and the release build.
 */
object BuildValues {
    /** The debug value when [debug] is set, else the release value. */
    @JvmStatic
    fun pick(debug: Boolean, debugValue: Any, releaseValue: Any): Any = if (debug) debugValue else releaseValue
}
