// Stand-in for an SDK's internal latch coordination (the lock a finished task takes, the holder of
// its latch and the owner whose lock it waits for), as the app's copied task branch reads it.
package sync

import app.bridge.LatchHolder

class LatchCoordinator(@JvmField val lock: Any, @JvmField val latchHolder: LatchHolder)

class LockOwner(@JvmField val lock: Any)

/** The lock an action runs under and the box holding the latch released after it. */
class LatchSource(@JvmField val lock: Any, @JvmField val latchBox: LatchBox)

class LatchBox(@JvmField val value: Any?)

fun interface LatchAction {
    fun perform()
}
