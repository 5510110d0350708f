/*
 * Keeps one ApiHandler per integer id for the whole process. Each handler is created on first
 * request and is removed again when the lifecycle passed at its creation is cleared.
 */
package app.store

import com.rallemex.corev2.managers.ApiHandler
import lifecycle.Lifecycle
import viewmodel.ViewModelStore
import lifecycle.cleared.OnClearedListener
import java.util.concurrent.ConcurrentHashMap

object ApiHandlerStore {

    private val handlers = ConcurrentHashMap<Int, ApiHandler>()
    private val lock = Any()

    fun getHandlers() = handlers

    fun getOrCreateHandler(id: Int, lifecycle: Lifecycle): ApiHandler {
        // The lock makes the lookup and the insert one step, so concurrent callers with the same
        // id get the same handler.
        synchronized(lock) {
            val existing = handlers[id]
            if (existing == null) {
                // The lifecycle must be a ViewModelStore, or the cast throws before any handler is
                // stored. Only the lifecycle from the first call for an id gets a listener.
                val listener = LifecycleClearListener(id)

                // The handler is dropped again once the lifecycle is cleared
                (lifecycle as ViewModelStore).addClearListener(listener)

                val handler = ApiHandler()
                handlers[id] = handler
                return handler
            }
            return existing
        }
    }

    class LifecycleClearListener(private val id: Int) : OnClearedListener {
        override fun onCleared() {
            handlers.remove(id)
        }
    }
}
