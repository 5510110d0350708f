/*
 * RxJava Function whose apply simply returns reduceBlock invoked on the value.
 */
package app.payment.cardinfo

class ReduceFunction(
    val reduceBlock: Function1<Any?, Any?>,
) : io.reactivex.functions.Function<Any, Any?> {

    override fun apply(value: Any): Any? {
        return reduceBlock.invoke(value)
    }
}
