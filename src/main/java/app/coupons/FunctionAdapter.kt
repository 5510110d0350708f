/*
 * Wraps a one-argument Kotlin function as an RxJava Function, casting it and forwarding each
 * apply.
 */
package app.coupons

import io.reactivex.functions.Function

class FunctionAdapter(function: Function1<*, *>) : Function<Any, Any> {
    val function: Function1<Any, Any> = function as Function1<Any, Any>

    override fun apply(value: Any): Any {
        return function.invoke(value)
    }
}
