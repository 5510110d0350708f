/*
 * Identity transformer: composing it adds no operators and no side effects to the stream.
 */
package com.rallemex.corev2.transformers

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

// Passes the upstream through unchanged.
object ObservableEmptyTransformer : ObservableTransformer<Any, Any> {
    override fun apply(observable: Observable<Any>): ObservableSource<Any> = observable
}
