/*
 * Keeps one ApiHandler per integer id, created on first request and dropped when the lifecycle
 * that created it runs its cleanup.
 */
package com.rallemex.corev2.managers

import java.util.concurrent.ConcurrentHashMap
import unnamed.Cleanup
import unnamed.ScopedLifecycle

object ApiHandlerFactory {

    private val LOCK: Any = Any()
    private val map = ConcurrentHashMap<Int, ApiHandler>()

    fun get(id: Int, lifecycle: ScopedLifecycle): ApiHandler {
        synchronized(LOCK) {
            if (!map.containsKey(id)) {
                // The cleanup is registered only by the call that creates the entry, so later
                // callers with the same id share that handler and its removal.
                lifecycle.addCleanup(Remover(id))
                map[id] = ApiHandler()
            }
        }

        return map[id]!!
    }

    class Remover(private val id: Int) : Cleanup.Listener {
        override fun onCleared() {
            map.remove(id)
        }
    }
}
