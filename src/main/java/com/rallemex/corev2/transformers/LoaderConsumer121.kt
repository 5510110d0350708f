/*
 * Adapts a Kotlin function to RxJava's Consumer, forwarding every value unchanged.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class LoaderConsumer121(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
