package app.collections

/**
 * Positional look-ups on lists: the parallel lists the analytics trackers send, adapter items and
 * payloads.
 */
object ListUtils {
    /** The entry at [index], or null when the list is null or too short. */
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>?): Any? = list?.getOrNull(index)

    /** The first entry, or null when the list is empty. */
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

    /** The first of an adapter's bind payloads, or null when there is none. */
    @JvmStatic
    fun payloadOrNull(payloads: List<*>): Any? = payloads.firstOrNull()

    /** The entries in the given index range. */
    @JvmStatic
    fun <T> slice(list: List<T>, indices: IntRange): List<T> = list.slice(indices)

    /** A new list of the entries, sorted by the comparator. */
    @JvmStatic
    fun <T> sortWith(list: Iterable<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)

    /** A new list of the entries (a service loader's providers, a page's items). */
    @JvmStatic
    fun <T> toList(iterable: Iterable<T>): List<T> = iterable.toList()
}
