/*
 * Adapts a Kotlin lambda to RxJava's Function interface.
 */
package api.retry

import io.reactivex.functions.Function

class FunctionWrapper2(val test: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(data: Any) = test.invoke(data)
}
