/*
 * Predicate that applies the holder's selector to an item and reports whether the result equals
 * the expected string. It suits filtering a collection by one field.
 */
package app.local

import app.support.TaggedHolder

internal class EqualsPredicate<T>(
    private val holder: TaggedHolder,
    private val expected: String,
    private val index: Int
):Function1<T,Boolean> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: T): Boolean {
        return when (index) {
            0 -> (holder.selector as Function1<T, *>).invoke(item)==expected
            else -> (holder.selector as Function1<T, *>).invoke(item)==expected
        }
    }
}
