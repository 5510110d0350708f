package app.sequences

// Sequence whose elements are produced by applying [transformer] to [sequence].
class TransformSequence(val sequence: Sequence<*>, val transformer: Function1<*, *>) : Sequence<Any?> {
    /**
     * Each call starts a new MapIterator over this sequence.
     */
    override fun iterator(): Iterator<Any?> {
        return MapIterator(this)
    }
}
