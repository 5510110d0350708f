/*
 * Exposes a java.util.Optional as a nullable value, which is null when the Optional is empty.
 */
package com.rallemex.corev2.extension

import java.util.Optional

val <T: Any> Optional<T>.value get(): T? = when {
    this.isPresent -> this.get()
    else -> null
}
