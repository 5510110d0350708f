// Stand-in for an SDK's internal delayed task (a remote client's scheduled reconnect); this host has
// no remote service, so running it does nothing.
package jobs

class DeferredTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {}
}
