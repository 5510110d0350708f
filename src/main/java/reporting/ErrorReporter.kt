package reporting

import android.util.Log

/**
 * Where the app reports errors it caught and leaves breadcrumbs; entries go to the log.
 */
class ErrorReporter private constructor() {

    fun report(throwable: Throwable) {
        Log.e(TAG, "reported", throwable)
    }

    fun reportException(throwable: Throwable) = report(throwable)

    fun recordException(throwable: Throwable) = report(throwable)

    fun recordError(throwable: Throwable) = report(throwable)

    fun record(throwable: Throwable) = report(throwable)

    fun log(message: String) {
        Log.i(TAG, message)
    }

    private var userId: String? = null

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private const val TAG = "ErrorReporter"
        private val INSTANCE = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = INSTANCE

        @JvmStatic
        fun instance(): ErrorReporter = INSTANCE

        @JvmStatic
        fun get(): ErrorReporter = INSTANCE
    }
}
