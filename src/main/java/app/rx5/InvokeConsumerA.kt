/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each value straight through.
 */
package app.rx5

import io.reactivex.functions.Consumer

class InvokeConsumerA(
    val function: (Any?) -> Unit,
) : Consumer<Any> {

    override fun accept(value: Any) =
        function(value)
}
