/*
 * Bridges a Kotlin lambda to an RxJava Consumer by invoking it with each value.
 */
package app.upload

import io.reactivex.functions.Consumer

class TokenRequestConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
