package taps

/**
 * Double-tap state of a view: when the last tap ended ([lastTapTime], uptime millis) and whether a
 * tap sequence is running ([active]).
 */
class DoubleTapGestureDetector {
    @JvmField
    var lastTapTime: Long = 0L

    @JvmField
    var active: Boolean = false

    /** Forgets the last tap, so the next one starts a new sequence. */
    fun reset() {
        lastTapTime = 0L
        active = false
    }
}
