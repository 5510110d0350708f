// Stand-in for a Facebook SDK internal task run under its crash shield (not public API); runs its
// work, sends nothing.
package shieldedtasks

open class ShieldedTask(private val work: Runnable? = null) {
    open fun execute() {
        work?.run()
    }
}
