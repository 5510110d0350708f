// Stand-ins for an SDK's internal event and its listener, as the app's copied task branch hands one
// event to one listener.
package events

open class Event

fun interface Listener {
    fun onEvent(event: Event?)
}
