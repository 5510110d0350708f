/*
 * Wraps a Kotlin lambda as an RxJava Consumer, forwarding every accepted value unchanged.
 */
package app.rx

class ConsumerAdapter(
    val callback: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(o: Any?) {
        this.callback.invoke(o)
    }
}
