/*
 * Lets an RxJava Function run a Kotlin function and return its result.
 */
package app.rx3

import io.reactivex.functions.Function

class FunctionAdapter2(@JvmField val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
