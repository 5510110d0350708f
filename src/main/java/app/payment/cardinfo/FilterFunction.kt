/*
 * RxJava Function that maps each value to filterRule's result, which may be null.
 */
package app.payment.cardinfo

class FilterFunction(
    val filterRule: Function1<Any?, Any?>,
) : io.reactivex.functions.Function<Any, Any?> {

    override fun apply(value: Any): Any? {
        return filterRule.invoke(value)
    }
}
