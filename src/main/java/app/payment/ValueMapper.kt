/*
 * Adapts a Kotlin lambda into an RxJava Function by calling it on each value.
 */
package app.payment

import io.reactivex.functions.Function

class ValueMapper(val function: (Any?) -> Any?) : Function<Any, Any?> {
    override fun apply(value: Any): Any? {
        return function.invoke(value)
    }
}
