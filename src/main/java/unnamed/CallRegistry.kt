package unnamed

import com.seltavel.network.BaseCall
import com.seltavel.network.BaseCallback

/**
 * The calls of the older service in flight, by the callback that waits for each; a call leaves
 * when it is answered. Network failures are counted.
 */
class CallRegistry private constructor() {

    private val calls = LinkedHashMap<BaseCallback<*>, BaseCall<*>>()

    var networkErrorCount: Int = 0
        private set

    @Synchronized
    fun register(callback: BaseCallback<*>, call: BaseCall<*>) {
        calls[callback] = call
    }

    @Synchronized
    fun unregister(callback: BaseCallback<*>) {
        calls.remove(callback)
    }

    @Synchronized
    fun reportNetworkError() {
        networkErrorCount++
    }

    /** Cancels every call still waiting for its answer. */
    @Synchronized
    fun cancelAll() {
        calls.values.toList().forEach { it.cancel() }
        calls.clear()
    }

    companion object {
        private val instance = CallRegistry()

        @JvmStatic
        fun getInstance(): CallRegistry = instance
    }
}
