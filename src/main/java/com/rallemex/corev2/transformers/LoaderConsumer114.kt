/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value through.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class LoaderConsumer114(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
