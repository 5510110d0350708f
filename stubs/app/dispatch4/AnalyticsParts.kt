// Stand-ins for media3 analytics internals (DefaultAnalyticsCollector and MediaMetricsListener pieces, not served here): the event times, the listener that handles them and a media period's binding; plays nothing.
package app.dispatch4

import app.magical.view.Operation
import app.playback.Callback
import app.playback.Request

class SourceHolder(@JvmField val eventTimes: Any?)

class Binding(@JvmField val periodId: Any?, @JvmField val timeline: Any?)

class Renderer {
    @JvmField val sessionManager = SessionManager()
    @JvmField var pendingVideoFormat: Operation? = null
    @JvmField var pendingAudioFormat: Operation? = null
    @JvmField var pendingTextFormat: Operation? = null

    fun handleEvents(request: Request, events: OutputCallback) {}

    class SessionManager {
        fun sessionIdFor(timeline: Any?, periodId: Any): String = "$timeline:$periodId"
    }
}

/** The events of one iteration with their times. */
class OutputCallback(@JvmField val flags: Callback, @JvmField val eventTimes: Any?)
