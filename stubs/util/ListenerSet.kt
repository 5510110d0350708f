// Stand-in for media3's ListenerSet (androidx.media3.common.util, not served here): sends an event to each listener added.
package util

import java.util.concurrent.CopyOnWriteArraySet

class ListenerSet {
    val listeners = CopyOnWriteArraySet<(Int, Any?) -> Unit>()

    fun send(eventFlag: Int, event: Any?) {
        for (listener in listeners) listener(eventFlag, event)
    }
}
