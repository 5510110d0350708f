/*
 * Consumer that calls tmpAction with each value and discards the String it returns.
 */
package app.payment.cardinfo

import io.reactivex.functions.Consumer

class EmitConsumer(
    val tmpAction: Function1<Any?, String>,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        tmpAction.invoke(value)
    }
}
