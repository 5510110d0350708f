package app.http2.stream

public abstract class Http2Listener {
    /**
     * Called for each new stream. An IOException thrown here resets that stream with
     * PROTOCOL_ERROR.
     */
    public abstract fun onStream(stream: Http2Stream)

    /**
     * Notification that the connection's peer has sent new preferences. This implementation does
     * nothing.
     */
    public open fun onSettings(connection: Http2Connection, settings: Http2Settings) {}

    public companion object {
        @JvmField
        public val DEFAULT_LISTENER: RefusedStreamReset = RefusedStreamReset()
    }
}
