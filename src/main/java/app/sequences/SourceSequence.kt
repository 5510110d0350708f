package app.sequences

import java.io.File
import kotlin.io.FileWalkDirection

// Kinds 0 and 1 pair a sequence with a function; kind 2 holds a file and a walk direction.
class SourceSequence private constructor(val kind: Int, val source: Any, val direction: Any) : Sequence<Any?> {
    /**
     * The private constructor ties kind to the transformer's arity, so kind and source always
     * match.
     */
    constructor(sequence: Sequence<*>, transformer: Function1<*, *>) : this(0, sequence, transformer)
    constructor(sequence: Sequence<*>, transformer: Function2<*, *, *>) : this(1, sequence, transformer)
    /**
     * File walks always run bottom-up, so a directory comes after its contents.
     */
    constructor(file: File) : this(2, file, FileWalkDirection.BOTTOM_UP)

    override fun iterator(): Iterator<Any?> {
        return when (this.kind) {
            0 -> FilterIterator(this)
            1 -> IndexedMapIterator(this)
            else -> s00.E(this)
        }
    }
}
