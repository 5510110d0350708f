// Stand-in for kotlin collections' internal list helpers (plus and listOf) under their copied names.
package app.listops

fun <T> Collection<T>.appendAll(elements: Iterable<T>): List<T> = this + elements

fun <T> singleItemList(element: T): List<T> = java.util.Collections.singletonList(element)
