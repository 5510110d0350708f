package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the calls of the older service that were sent and have not yet been answered.
 */
object PendingRequestCounter {

    private val pending = AtomicInteger()

    val count: Int
        get() = pending.get()

    @JvmStatic
    fun increment() {
        pending.incrementAndGet()
    }

    @JvmStatic
    fun decrement() {
        pending.decrementAndGet()
    }
}
