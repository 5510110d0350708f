package wrappers

/**
 * The app-wide state object that AppUtils.getInstance() hands out: created once, on first use.
 * [requiresSessionUpdate] is raised when the session's location changes.
 */
class ConfigWrapper2(val type: Int) {
    @Volatile
    var requiresSessionUpdate = false

    /** Raised by the basket screen each time it resumes. */
    @Volatile
    var enabledState = false
        private set

    fun setEnabled(enabled: Boolean) {
        enabledState = enabled
    }

    companion object {
        /** The one instance, created by AppUtils.getInstance() on first use. */
        @JvmField
        var instance: ConfigWrapper2? = null
    }
}
