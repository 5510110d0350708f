/*
 * Bridges one lambda, fn, to both RxJava's Consumer and Function interfaces. As a Consumer it just
 * calls fn. As a Function it either casts fn's result to an expected type or hands value and fn to
 * a use case's applyMapper and returns that result. One instance can serve either role, and both
 * methods read the same kind.
 */
package app.payment.cardinfo

import com.rallemex.rallemex.network.usecases.checkout.WalletPaySmsVerifyUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionAddProductUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase
import app.model6.Settings2
import io.reactivex.functions.Consumer

// Shared by several call sites; [kind] selects which behaviour applies.
class DispatchingAdapter(
    val kind: Int,
    val fn: Function1<Any?, Any?>,
) : Consumer<Any?>, io.reactivex.functions.Function<Any, Any> {

    /**
     * Every listed kind and the else branch make the identical call, so kind has no effect on
     * accept.
     */
    override fun accept(value: Any?) {
        when (kind) {
            28 -> fn(value)
            26 -> fn(value)
            24 -> fn(value)
            21 -> fn(value)
            20 -> fn(value)
            19 -> fn(value)
            18 -> fn(value)
            17 -> fn(value)
            16 -> fn(value)
            15 -> fn(value)
            14 -> fn(value)
            13 -> fn(value)
            12 -> fn(value)
            11 -> fn(value)
            10 -> fn(value)
            9 -> fn(value)
            8 -> fn(value)
            7 -> fn(value)
            6 -> fn(value)
            4 -> fn(value)
            3 -> fn(value)
            2 -> fn(value)
            1 -> fn(value)
            0 -> fn(value)
            else -> fn(value)
        }
    }

    /**
     * Kinds 23 and 22 throw ClassCastException when fn returns another type. Any kind not listed,
     * such as 0, goes to CollectionDeleteUseCase.
     */
    override fun apply(value: Any): Any = when (kind) {
        25 -> CollectionAddProductUseCase.applyMapper(value, fn)
        23 -> fn(value) as String
        22 -> fn(value) as Settings2
        5 -> WalletPaySmsVerifyUseCase.applyMapper(value, fn)
        else -> CollectionDeleteUseCase.applyMapper(value, fn)
    }
}
