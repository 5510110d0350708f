/*
 * RxJava Consumer that forwards every value, including null, to the wrapped lambda.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class LoaderConsumer104(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
