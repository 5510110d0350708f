// Stand-ins for media3's ListenerSet callbacks (an event sent to one listener, and the end of an iteration with its flags).
package app.events

import app.playback.Callback

fun interface ListenerEvent {
    fun invoke(output: Any?)
}

interface ListenerAction

fun interface IterationFinishedEvent {
    fun onIterationFinished(listener: Any?, flags: Callback)
}
