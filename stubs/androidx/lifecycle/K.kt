// Stand-in for androidx.lifecycle's internal DispatchQueue (obfuscated name K): queued runnables (d)
// and the drain step (a) that runs them in order.
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

class K {
    @JvmField val d: Queue<Runnable> = ArrayDeque()

    fun a() {
        while (true) {
            val next = d.poll() ?: return
            next.run()
        }
    }
}
