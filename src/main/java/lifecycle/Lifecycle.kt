package lifecycle

import lifecycle.cleared.OnClearedListener

/**
 * Hilt's RetainedLifecycle: a scope that outlives configuration changes and tells its listeners
 * once when it is cleared.
 */
interface Lifecycle {
    fun addClearListener(listener: OnClearedListener)

    fun removeClearListener(listener: OnClearedListener)
}
