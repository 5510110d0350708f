package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that gallery queries run on.
 */
class DispatcherType(val io: CoroutineDispatcher) {
    companion object {
        @JvmField
        val instance = DispatcherType(Dispatchers.IO)
    }
}
