// Stand-in for media3's ExoPlayerImpl as its audio-session listener reaches it: the application thread check, renderer messages and its listener set; plays nothing.
package player

class PlayerHandle(val player: Player) {
    open class Player {
        val listeners = Listeners()

        open fun verifyApplicationThread() {}

        open fun sendRendererMessage(trackType: Int, messageType: Int, payload: Any?) {}
    }

    class Listeners {
        fun sendEvent(eventFlag: Int, event: Any?) {}
    }
}

/** Stand-in for the media3 listener event that carries one int (its value and kind). */
class IntValueEvent(val value: Int, val kind: Int)
