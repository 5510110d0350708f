// Stand-in for a media codec output callback (media3 renderer internals): only the event handler the dispatcher tells it is idle.
package render

class OutputCallback2(@JvmField val eventHandler: EventHandler) {
    interface EventHandler {
        fun onIdle()
    }
}
