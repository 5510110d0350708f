/*
 * RxJava Consumer wrapper; accept passes its possibly null value to the lambda.
 */
package com.rallemex.corev2.transformers

import io.reactivex.functions.Consumer

class LoaderConsumer107(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
