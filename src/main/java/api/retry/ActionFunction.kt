/*
 * Adapts a Kotlin lambda to an RxJava Function, returning whatever the lambda returns for each
 * value.
 */
package api.retry

import io.reactivex.functions.Function

class ActionFunction(
    private val function: (t: Any) -> Any
) : Function<Any, Any> {
    override fun apply(function: Any): Any {
        return this.function(function)
    }
}
