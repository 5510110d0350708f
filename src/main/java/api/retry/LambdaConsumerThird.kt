/*
 * Adapts a Kotlin lambda to an RxJava Consumer and ignores the lambda's result.
 */
package api.retry

import io.reactivex.functions.Consumer

class LambdaConsumerThird(
    private val f: (Any?) -> Any
) : Consumer<Any> {
    override fun accept(value: Any?) {
        f.invoke(value)
    }
}
