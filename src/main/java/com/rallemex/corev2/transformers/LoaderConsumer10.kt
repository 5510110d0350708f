/*
 * Wraps a lambda as an RxJava Consumer; accept hands values straight through.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class LoaderConsumer10(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
