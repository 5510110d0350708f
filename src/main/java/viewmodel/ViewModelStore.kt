package viewmodel

import app.lifecycle.HandlerLifecycle
import lifecycle.cleared.OnClearedListener

/**
 * Hilt's RetainedLifecycleImpl: the retained lifecycle handed to a retained or view-model scope.
 * Its listeners run once, when the owning view model is cleared.
 */
class ViewModelStore : HandlerLifecycle {
    private val listeners = LinkedHashSet<OnClearedListener>()
    private var cleared = false

    override fun addClearListener(listener: OnClearedListener) {
        check(!cleared) { "There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported." }
        listeners.add(listener)
    }

    override fun removeClearListener(listener: OnClearedListener) {
        check(!cleared) { "There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported." }
        listeners.remove(listener)
    }

    /** Called when the owning view model is cleared. */
    fun dispatchOnCleared() {
        cleared = true
        for (listener in listeners) listener.onCleared()
    }
}
