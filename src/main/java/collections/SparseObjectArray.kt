package collections

/**
 * Int keys mapped to objects, kept sorted by key (as android's SparseArray). Its fields are open
 * so that a caller can clear it in place: null every value, then set size to 0 and garbage to
 * false.
 */
class SparseObjectArray<E>(initialCapacity: Int = 10) {
    @JvmField var keys = IntArray(initialCapacity)
    @JvmField var values = arrayOfNulls<Any?>(initialCapacity)
    @JvmField var size = 0
    /** True once a removal left a gap that has not been compacted yet. */
    @JvmField var garbage = false

    /** Adds the mapping, replacing the value of a key already present. */
    fun put(key: Int, value: E) {
        val index = keys.binarySearch(key, 0, size)
        if (index >= 0) {
            values[index] = value
            return
        }
        val insertAt = index.inv()
        if (size == keys.size) {
            val capacity = maxOf(4, size * 2)
            keys = keys.copyOf(capacity)
            values = values.copyOf(capacity)
        }
        System.arraycopy(keys, insertAt, keys, insertAt + 1, size - insertAt)
        System.arraycopy(values, insertAt, values, insertAt + 1, size - insertAt)
        keys[insertAt] = key
        values[insertAt] = value
        size++
    }

    /** The value mapped to key, or null. */
    @Suppress("UNCHECKED_CAST")
    operator fun get(key: Int): E? {
        val index = keys.binarySearch(key, 0, size)
        return if (index >= 0) values[index] as E? else null
    }
}
