package renvivo

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * What a stream does with an error it replaces by a default: the error is recorded; [kind] names
 * the stream of [owner] it came from.
 */
class ErrorFallbacks(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
