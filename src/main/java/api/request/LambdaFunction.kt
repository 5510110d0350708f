/*
 * Wraps a Kotlin lambda as an RxJava Function, returning the lambda's result for each input.
 */
package api.request

class LambdaFunction(private val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
