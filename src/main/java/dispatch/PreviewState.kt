package dispatch

/** The camera screen's current use case: the capture or recording that the preview has bound. */
fun interface PreviewState {
    fun currentValue(): Any?
}
