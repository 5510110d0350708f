/*
 * Wraps a Kotlin function as an RxJava Consumer and exposes that function as a public property.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class ConsumerWrapperB<T>(val function: (T) -> Unit) : Consumer<T> {

    override fun accept(o: T) {
        function(o)
    }
}
