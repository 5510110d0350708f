// Stand-in for the Facebook SDK's app-event retry state (which response codes are retried, the
// events waiting and how often they were retried).
package eventretry

object EventRetryStore {
    @JvmField val retryableCodes: Set<Int> = setOf(503, 504, 429)
    @JvmField val nonRetryableCodes: Set<Int> = emptySet()
    @JvmField var retryCount = 0
    @JvmField val pendingEvents: MutableList<Any?> = ArrayList()
}
