package sessions

/**
 * The shopping cart's tracking sessions, shared app-wide through [instance]. A session flagged
 * with needsRefresh is sent again with the next cart request.
 */
class TrackingStore(val kind: Int) {

    class Session {
        @Volatile
        var needsRefresh: Boolean = false
    }

    @Volatile
    private var current: Session? = null

    /** The session in use, or null before one was started. */
    fun currentSession(): Session? = current

    /** Starts a new session, which becomes the current one. */
    fun startSession(): Session = Session().also { current = it }

    companion object {
        @JvmStatic
        @Volatile
        var instance: TrackingStore? = null
    }
}
