/*
 * Wraps a Kotlin lambda as an RxJava Consumer that passes each value on.
 */
package app.apihandler

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
