/*
 * Maps each value through selectLambda and returns the result, as an RxJava Function.
 */
package app.payment.cardinfo

class SelectFunction(
    val selectLambda: Function1<Any?, Any?>,
) : io.reactivex.functions.Function<Any, Any?> {

    override fun apply(value: Any): Any? {
        return selectLambda.invoke(value)
    }
}
