/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each accepted value to it.
 */
package api.request

import io.reactivex.functions.Consumer

class LambdaConsumer(private val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(t: Any?) {
        function(t)
    }
}
