/*
 * Adapts a Function1 to an RxJava Consumer by passing each accepted value on.
 */
package app.rx4

import io.reactivex.functions.Consumer

class LambdaConsumer(private val function: Function1<Any, Unit>) : Consumer<Any> {

    override fun accept(value: Any) {
        function(value)
    }
}
