/*
 * Small null and emptiness tests; nullIfEmpty turns an empty list into null and returns a null or
 * non-empty list unchanged.
 */
package app.ui3

inline fun <reified T> Any?.safeCast(): T? = this as? T

fun <T> nullIfEmpty(list: List<T>?): List<T>? {
    val source = list
    val collection: Collection<T>? = list as? Collection<T>
    return if (collection != null && collection.isEmpty()) null else source
}

fun <T> isNotNull(data: T?): Boolean {
    return data != null
}

fun isNull(data: Any?): Boolean {
    return data == null
}
