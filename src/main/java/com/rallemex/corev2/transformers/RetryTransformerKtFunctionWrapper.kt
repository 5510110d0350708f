package com.rallemex.corev2.transformers

import io.reactivex.functions.Function

/**
 * Wrapper so Kotlin function types are converted into an instance of [Function].
 *
 * @param function The function to wrap.
 */
internal class RetryTransformerKtFunctionWrapper<T, R>(private val function: (T) -> R) : Function<T, R> {

    /**
     * Unlike the Kt variants, T and R may be nullable here.
     */
    override fun apply(t: T & Any): R {
        return function(t)
    }
}
