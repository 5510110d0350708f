/*
 * Small collection helpers that add only non-null elements and turn an ArrayList into a compact
 * read-only List.
 */
package util.collections

import java.util.AbstractCollection

const val ZERO = 0

fun AbstractCollection<Any?>.addIfNotNull(element: Any?) {
	element?.also { add(it) }
}

fun <T> ArrayList<T>.asReadOnlyList(): List<T> = when(size) {
	0 -> emptyList<T>()
	1 -> listOf(first())
	else -> {
		trimToSize()
		this
	}
}
