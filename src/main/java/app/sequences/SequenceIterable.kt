package app.sequences

import u40.AC

// Exposes a sequence, an array or an AC source as an Iterable, selected by [kind].
class SequenceIterable(val kind: Int, val source: Any) : Iterable<Any?> {
    /**
     * Any kind other than 0 or 1 casts the source to AC.
     */
    override fun iterator(): Iterator<Any?> {
        return when (this.kind) {
            0 -> (this.source as Sequence<*>).iterator()
            1 -> (this.source as Array<*>).iterator()
            else -> MultiIterator(this.source as AC)
        }
    }
}
