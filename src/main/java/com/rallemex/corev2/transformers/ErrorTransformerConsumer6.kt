/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each value, nulls included.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class ErrorTransformerConsumer6(private val function: (t: Any?) -> Unit): Consumer<Any?>{
    override fun accept(t: Any?) = function.invoke(t)

}
