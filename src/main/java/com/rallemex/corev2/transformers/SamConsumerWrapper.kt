/*
 * Adapts a Kotlin function to RxJava's Consumer so that doOn operators accept it.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class SamConsumerWrapper<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(o: T) {
        function(o)
    }
}
