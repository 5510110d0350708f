package com.rallemex.corev2.extension

import java.util.Optional

/**
 * An empty Optional gives null instead of throwing as get() would.
 */
val <T> Optional<T>.orNull: T?
    get() = this.orElseGet { null }

/**
 * Extension function used to convert an object, possibly null, to an Optional object.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any?> T.toOptional(): Optional<T> = Optional.ofNullable(this) as Optional<T>
