/*
 * Adapts a Kotlin lambda to RxJava's Consumer interface.
 */
package api.retry

import io.reactivex.functions.Consumer

class ConsumerWrapper2(val test: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(data: Any?) = test.invoke(data)
}
