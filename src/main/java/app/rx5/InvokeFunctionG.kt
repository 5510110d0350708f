/*
 * Adapts a Kotlin lambda to an RxJava Function, returning its result unchanged.
 */
package app.rx5

import io.reactivex.functions.Function

class InvokeFunctionG(val function: (Any?) -> Any?) : Function<Any, Any> {

    override fun apply(value: Any) =
        function(value)
}
