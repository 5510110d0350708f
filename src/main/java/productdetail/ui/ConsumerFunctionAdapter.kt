/*
 * Lets one Kotlin callback serve as both an RxJava Consumer and an RxJava Function, with the
 * integer kind choosing the branch. accept runs the callback for every kind. apply casts the
 * callback's result to ObservableSource when kind is 22 and to Settings2 for any other kind, so a
 * callback returning another type throws ClassCastException.
 */
package productdetail.ui

import app.model6.Settings2
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Single adapter that handles both Consumer and Function RxJava lambda usages
 */
class ConsumerFunctionAdapter(
    private val kind: Int,
    private val callback: (Any) -> Any?,
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(value: Any) {
        when (kind) {
            in 0..21, 23, 24, 25, 27, 28 -> callback.invoke(value)

            else -> {
                PaymentViewModel.paymentTypeItem
                callback.invoke(value)
            }
        }
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            22 -> callback.invoke(value) as ObservableSource<*>
            else -> callback.invoke(value) as Settings2
        }
    }
}
