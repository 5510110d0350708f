/*
 * Combines four upstream values into one result. A variant of 0 passes them, cast to their
 * expected types, to PostLoginUseCase.setLoginCommand. Any other variant builds a ProductWidget
 * from four lists.
 */
package app.rx

import app.model6.LoginResponse
import app.model6.ShoppingCartViewModel
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import java.util.Optional
import productdetail.ui.ProductWidget

class CombineFunction4(
    val variant: Int
) : (Any?, Any?, Any?, Any?) -> Any?, io.reactivex.functions.Function4<Any, Any, Any, Any, Any> {

    /**
     * The non-null assertion makes RxJava's apply throw a NullPointerException whenever invoke
     * yields null.
     */
    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any = invoke(first, second, third, fourth)!!

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        return when (this.variant) {
            0 -> PostLoginUseCase.setLoginCommand(first as Int?, second as Optional<LoginResponse>, third as ShoppingCartViewModel, fourth as List<Nothing>)
            else -> ProductWidget(first as List<Nothing>, second as List<Nothing>, third as List<Nothing>, fourth as List<Nothing>)
        }
    }
}
