package lifecycle.cleared

/** Hilt's RetainedLifecycle.OnClearedListener: told once when its retained scope is cleared. */
fun interface OnClearedListener {
    fun onCleared()
}
