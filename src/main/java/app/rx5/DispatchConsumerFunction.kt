/*
 * Wraps one lambda so it can serve in an RxJava chain as either a Consumer or a Function. As a
 * Consumer, it runs the lambda and drops the result. As a Function, the id selects a use case's
 * static mapper, which receives both the value and the lambda.
 */
package app.rx5

import app.collection.detail.ResultSource
import com.rallemex.rallemex.network.usecases.customer.CheckCustomerPhoneUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerDeactivatePostUseCase
import com.rallemex.rallemex.network.usecases.customer.DemandDetailGetUseCase
import com.rallemex.rallemex.network.usecases.customer.DemandsGetUseCase
import com.rallemex.rallemex.network.usecases.customer.OrderMessagesGetUseCase
import com.rallemex.rallemex.network.usecases.customer.ProductMessagesGetUseCase
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
class DispatchConsumerFunction(
    val id: Int,
    val block: (Any?) -> Any?,
) : Consumer<Any>, Function<Any, ResultSource> {

    override fun accept(value: Any) {
        block(value)
    }

    /**
     * Any id without a mapper casts the lambda's own result to ResultSource, throwing
     * ClassCastException if it is anything else.
     */
    override fun apply(value: Any): ResultSource =
        when (id) {
            1 -> CheckCustomerPhoneUseCase.mapResult(value, block)
            4 -> CustomerDeactivatePostUseCase.mapWith(value, block)
            8 -> DemandDetailGetUseCase.mapToResultStatic(value, block)
            9 -> DemandsGetUseCase.mapResult(value, block)
            14 -> OrderMessagesGetUseCase.applyMapper(value, block)
            17 -> ProductMessagesGetUseCase.transformResult(value, block)
            else -> block(value) as ResultSource
        }
}
