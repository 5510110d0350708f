// Stand-ins for the Facebook SDK's app-event queue: events are collected per token/app id pair and
// never flushed anywhere here.
package eventqueue

import com.facebook.appevents.AccessTokenAppIdPair

class EventQueue

class QueuedEvent(@JvmField val event: Any?)

object EventQueueWorker {
    private val queued = HashMap<String, MutableList<QueuedEvent>>()

    @JvmStatic
    fun enqueue(pair: AccessTokenAppIdPair, event: QueuedEvent) {
        synchronized(queued) { queued.getOrPut(pair.applicationId) { ArrayList() }.add(event) }
    }
}

/** The SDK's app-events logger for one context and app id (logs locally only). */
class EventLogger(private val context: android.content.Context?, private val applicationId: String?) {
    fun logEvent(parameters: android.os.Bundle, eventName: String) {
        android.util.Log.d("AppEventsLogger", "$eventName ${parameters.keySet()}")
    }
}

/** The SDK's current access token (none here). */
object EventsSupport {
    @JvmStatic fun currentCredential(): Any? = null
}
