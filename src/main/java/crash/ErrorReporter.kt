package crash

import android.util.Log

/**
 * Reports a caught error: logs it with its stack trace.
 */
class ErrorReporter private constructor() {
    fun report(error: Throwable) {
        Log.e("ErrorReporter", error.message, error)
    }

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
