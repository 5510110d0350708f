/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each value straight to the callback.
 */
package app.rx

class ConsumerFunctionAdapter(
    val callback: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(o: Any?) {
        this.callback.invoke(o)
    }
}
