/*
 * Adapts a Function1 to an RxJava Function and returns its result unchanged.
 */
package app.rx4

import io.reactivex.functions.Function

class LambdaFunction(private val function: Function1<Any, Any>) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        return function(value)
    }
}
