/*
 * Converts nullable values to java.util.Optional and back, with null meaning empty.
 */
package app.ui3

import java.util.Optional

fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

fun <T> Optional<T>.unwrapOrNull(): T? = this.orElseGet { nothing() }

private fun nothing() : Nothing? = null
