package app.callback2

/** A sheet whose close button closes it through [close]. */
interface CloseableSheet {
    fun close()
}
