/*
 * Turns an empty Optional into null, so callers can use Kotlin's null operators on it.
 */
package app.ui3

import java.util.Optional

fun <T> Optional<T>.getOrNull(): T? = if (isPresent) get() else null
