// Stand-in for an SDK's pending-work counter (its lock, count, released flag and error); onDrained does nothing here.
package tasks

open class PendingTracker {
    @JvmField val lock = Any()
    @JvmField var released = false
    @JvmField var pendingCount = 0L
    @JvmField var error: Throwable? = null

    open fun onDrained() {}
}
