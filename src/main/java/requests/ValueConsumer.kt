/*
 * Adapts a nullable-input Kotlin function into an RxJava Consumer, discarding its result.
 */
package requests

import io.reactivex.functions.Consumer

class ValueConsumer(private val function: Function1<in Any?, out Any?>): Consumer<Any?> {
    override fun accept(input: Any?) {
        function(input)
    }

}
