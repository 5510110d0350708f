// Stand-in for a media3 renderer's input queue; drain takes every queued task and runs it.
package render

import java.util.ArrayDeque

class QueueProcessor {
    val queue = ArrayDeque<Runnable>()

    companion object {
        @JvmStatic
        fun drain(processor: QueueProcessor) {
            while (true) {
                val task = synchronized(processor.queue) { processor.queue.pollFirst() } ?: return
                task.run()
            }
        }
    }
}
