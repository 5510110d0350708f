package sessions

/**
 * The product-tracking session of the screen the user is on (the product being customised or
 * bought). Created lazily by its callers through [instance]; [currentSession] is null until a
 * session starts.
 */
class TrackingStore(val version: Int) {
    var session: Session? = null

    fun currentSession(): Session? = session

    class Session(val productCode: String, val productName: String?) {
        /** Set when the basket must be reloaded for this session. */
        var needsRefresh: Boolean = false
        var customizationSummary: String? = null
    }

    companion object {
        @JvmStatic
        var instance: TrackingStore? = null
    }
}
