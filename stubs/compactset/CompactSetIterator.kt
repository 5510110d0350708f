// Stand-in for androidx.collection's ArraySet iterator; iterates a snapshot of the set.
package compactset

import androidx.collection.ArraySet

class CompactSetIterator(set: ArraySet<*>) : IndexIterator(set.size) {
    private val items = set.toTypedArray<Any?>()
    override fun elementAt(index: Int): Any? = items[index]
}
