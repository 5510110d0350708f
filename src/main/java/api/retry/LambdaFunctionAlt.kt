/*
 * Adapts a Kotlin lambda to an RxJava Function that returns the lambda's result.
 */
package api.retry

import io.reactivex.functions.Function

class LambdaFunctionAlt(private val fn: (Any?) -> Any) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return fn(value)
    }
}
