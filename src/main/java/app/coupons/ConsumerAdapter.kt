/*
 * Wraps a one-argument Kotlin function as an RxJava Consumer, calling it and discarding its
 * result.
 */
package app.coupons

import io.reactivex.functions.Consumer

class ConsumerAdapter(function: Function1<*, *>) : Consumer<Any> {
    val function: Function1<Any, Any> = function as Function1<Any, Any>

    override fun accept(value: Any) {
        function.invoke(value)
    }
}
