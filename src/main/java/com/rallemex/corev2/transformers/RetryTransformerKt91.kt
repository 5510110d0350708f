/*
 * Adapts a Kotlin (T) -> R lambda to RxJava Function by delegating apply.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Function

internal class RetryTransformerKt91<T: Any, R: Any>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }
}
