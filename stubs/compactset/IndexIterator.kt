// Stand-in for androidx.collection's IndexBasedArrayIterator; iterates by index.
package compactset

/**
 * No remove(), unlike androidx's IndexBasedArrayIterator.
 */
abstract class IndexIterator(private var size: Int) : Iterator<Any?> {
    private var index = 0
    protected abstract fun elementAt(index: Int): Any?
    override fun hasNext(): Boolean = index < size
    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return elementAt(index++)
    }
}
