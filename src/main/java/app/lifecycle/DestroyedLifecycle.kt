package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * A Lifecycle that always reports DESTROYED and ignores its observers.
 */
class DestroyedLifecycle : Lifecycle() {
    /**
     * Registration does nothing, so observers never receive any lifecycle event.
     */
    override fun addObserver(observer: LifecycleObserver) {}
    override fun removeObserver(observer: LifecycleObserver) {}
    override val currentState: State get() = State.DESTROYED
}
