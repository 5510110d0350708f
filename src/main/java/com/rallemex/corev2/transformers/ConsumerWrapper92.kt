/*
 * Adapts a Kotlin function to RxJava's Consumer; accept simply invokes the function.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class ConsumerWrapper92<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(o: T) {
        function(o)
    }
}
