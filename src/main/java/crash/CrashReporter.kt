/*
 * Acts as an uncaught-exception handler that scans a crash's stack frames, following its cause
 * chain, with StackFrames.isSdkFrame. On the first matching frame it logs the feature and persists
 * a crash report built from the top-level throwable. It then passes the exception on to the
 * handler it wraps, if there is one.
 */
package crash

import com.facebook.internal.instrument.InstrumentData

import features.FeatureLogger
import frames.StackFrames
import app.helpers.AppHelper
import reports.CrashData

import java.lang.Thread.UncaughtExceptionHandler

class CrashReporter(
    private val defaultHandler: UncaughtExceptionHandler?
) : UncaughtExceptionHandler {

    companion object {
        var instance: CrashReporter? = null

        @JvmStatic
        val sdkFilter = AppHelper(5)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        logThrowableTagged(throwable)
        // The report is persisted before the wrapped handler gets the exception.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    // Walks the cause chain and reports once if any frame matches.
    private fun logThrowableTagged(throwable: Throwable) {
        var cur: Throwable? = throwable
        var last: Throwable? = null
        // The identity check ends the walk when a throwable's cause is that same object.
        while (cur != null && cur !== last) {
            for (frame in cur.stackTrace) {
                if (StackFrames.isSdkFrame(frame)) {
                    FeatureLogger.logFeatureFromStack(throwable)
                    CrashData.create(throwable, InstrumentData.Type.CrashReport).persist()
                    return
                }
            }
            last = cur
            cur = cur.cause
        }
    }

}
