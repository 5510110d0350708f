/*
 * Produces a list on demand. Mode 0 casts each element to X, maps it through C.h and keeps only
 * non-null results, while any other mode returns the list as given.
 */
package app.types2

import p30.C
import app.kotlin.types.X
import s30.E

class FilteredListSupplier(private val list: List<E>,
                           private val mode: Int = 0) : Function0<Any?> {

    constructor(list: List<E>) : this(list, 1)

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val destination = arrayListOf<X>()
                // Every element must be an X, or the cast throws.
                list.forEach { C.h(it as X)?.let { element -> destination.add(element) } }
                return destination
            }
            else -> return list
        }
    }
}
