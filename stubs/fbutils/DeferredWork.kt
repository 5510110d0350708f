// Stand-in for a Facebook SDK internal deferred task (not public API); sends nothing. Processing
// runs its work once.
package fbutils

open class DeferredWork(private val work: Runnable? = null) {
    companion object {
        @JvmStatic fun process(deferred: DeferredWork) {
            deferred.work?.run()
        }
    }
}
