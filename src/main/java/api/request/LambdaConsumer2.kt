/*
 * Adapts a Kotlin function to an RxJava Consumer, discarding its result.
 */
package api.request

class LambdaConsumer2(private val function: Function1<Any?, Any>) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
