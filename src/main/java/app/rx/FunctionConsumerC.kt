/*
 * Wraps a one-argument function as an RxJava Consumer, discarding its result.
 */
package app.rx

import io.reactivex.functions.Consumer

class FunctionConsumerC(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
