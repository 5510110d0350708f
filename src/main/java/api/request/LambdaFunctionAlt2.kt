/*
 * Wraps a Kotlin function as an RxJava Function that passes its result through.
 */
package api.request

class LambdaFunctionAlt2(private val function: Function1<Any, Any>) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function.invoke(t)
    }
}
