package errorhandling

/** What the error dialog's retry button runs. */
fun interface ErrorRetryAction {
    fun retry()
}
