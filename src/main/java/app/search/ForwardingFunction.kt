/*
 * One object implements many RxJava and listener interfaces, so a single class can serve as many
 * different callbacks. accept, apply and one-argument test switch on kind to choose how target is
 * cast and what type its result must have. The other callbacks ignore kind, and each assumes one
 * fixed target type. A kind and target pair that does not match throws ClassCastException at the
 * first call.
 */
package app.search

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.coupons2.ActionHandler
import app.collection.sheet.CollectionAddNewProductViewModel
import app.additionalproduct.LambdaFunction
import app.alerter.ActionDispatcher
import app.apprating.RateUsDialogAction
import app.filter3.FilterUseCaseCallback
import app.inject.CombineLambda
import app.inject.MultiActionCallback
import app.ui3.setOrPostValue
import app.model6.CheckoutLoyalty
import com.base.widget.CsSwipeRefreshLayout
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.network.model.ProductsSheetModel
import com.rallemex.rallemex.network.usecases.favorite.FavoriteProductsGetUseCase
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase
import com.rallemex.rallemex.ui.basket.BasketViewModel
import app.checkout.payment.PaymentAction
import io.reactivex.ObservableSource
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import tasks.OnCompleteListener
import tasks.OnSuccessListener
import tasks.ReactiveSource
import reporting.ErrorReporter
import selection.ItemSelection
import selection.OnItemSelectedListener
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import productdetail.ui.ProductDetailCombiner2
import app.basket2.CartActionMapper
import app.basket2.CartMiscMapper
import app.basket2.CartUIModel
import app.basket2.RemoveOp

// Forwards each callback to the wrapped target, chosen by kind
class ForwardingFunction : Function<Any, Any>, Consumer<Any>, OnCompleteListener, OnSuccessListener, Predicate<Any>,
    OnItemSelectedListener, OnRefreshListener, OnApplyWindowInsetsListener, BiPredicate<Any, Any> {
    /**
     * Chooses the branch in accept, apply and one-argument test; the other callbacks never read
     * it.
     */
    val kind: Int
    /**
     * Cast to a different type for each kind and each callback, so an instance works only for the
     * callbacks its kind matches.
     */
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun accept(value: Any) {
        when (kind) {
            4 -> {
                val favoritesState: MutableLiveData<FavoriteProductsGetUseCase.Result> = (target as CollectionAddNewProductViewModel).favoritesState
                val result = value as FavoriteProductsGetUseCase.Result
                // The products already held come first, followed by the incoming page's products.
                // The other fields come from the incoming result.
                favoritesState.setOrPostValue(
                    (favoritesState.getValue() as FavoriteProductsGetUseCase.Result?)?.products.orEmpty().let {
                        // For example, 20 held products and an incoming page of 10 give 30. With
                        // no current value, orEmpty supplies an empty list, so the first page is
                        // posted as received.
                        result.copy(
                            products = it + result.products,
                            isLastPage = result.isLastPage,
                            noDataScreen = result.noDataScreen
                        )
                    }
                )
                return
            }

            8 -> (target as RateUsDialogAction).invoke(value)
            // Kinds 15, 16 and 20 behave exactly like the else branch; every kind not listed also
            // reaches CartActionMapper.
            15, 16, 20 -> (target as CartActionMapper).invoke(value)
            17 -> (target as (Any) -> Any?).invoke(value)
            // The emitted value is cast to a list and posted to the cart source unchanged.
            21 -> (target as BasketViewModel).cartSource.setOrPostValue(
                value as List<*>?
            )

            else -> (target as CartActionMapper).invoke(value)
        }
    }

    override fun onComplete(task: ReactiveSource) {
        // On success the task result goes to the ActionHandler. On failure the exception, if there
        // is one, is reported and the handler is not called, so a failure with no exception
        // produces no effect.
        if (task.isSuccessful) {
            (target as ActionHandler).invoke(task.result)
        } else {
            task.exception?.let { ErrorReporter.instance().report(it) }
        }
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            // Kind 0 needs a SearchStateFunction whose mode is neither 0 nor 1, because only that
            // mode returns an Observable; mode 0 returns Unit and mode 1 a list, and either would
            // fail this cast.
            0 -> (target as SearchStateFunction).invoke(value) as ObservableSource<*>
            // Kinds 1 to 3 share the FilterUseCaseCallback type but expect different result types,
            // so each target instance must match its kind.
            1 -> (target as FilterUseCaseCallback).invoke(value) as Map<*, *>
            2 -> (target as FilterUseCaseCallback).invoke(value) as ObservableSource<*>
            3 -> (target as FilterUseCaseCallback).invoke(value) as FilterGetUseCase.Result
            12 -> (target as CartActionMapper).invoke(value) as CartUIModel
            13 -> (target as MultiActionCallback).invoke(value) as RemoveOp
            14 -> (target as CartActionMapper).invoke(value) as ObservableSource<*>
            19 -> (target as CartActionMapper).invoke(value) as ObservableSource<*>
            22 -> (target as LambdaFunction).invoke(value) as RemoveOp
            24 -> (target as CartMiscMapper).invoke(value) as ProductsSheetModel
            27 -> (target as CartMiscMapper).invoke(value) as CheckoutLoyalty
            else -> (target as PaymentAction).invoke(value) as ObservableSource<*>
        }
    }

    override fun onItemSelected(item: ItemSelection, position: Int) {
        (target as CombineLambda).invoke(item, position)
    }

    override fun onRefresh() {
        // While the layout's hint is visible, the refresh gesture is ignored. Otherwise the
        // refreshing state is set first, and then the layout's own listener is called if one is
        // set.
        if (!(target as CsSwipeRefreshLayout).hintVisible) {
            (target as CsSwipeRefreshLayout).isRefreshing = true
            (target as CsSwipeRefreshLayout).refreshListener?.onRefresh()
        }
    }

    /**
     * Goes to the same handler as a successful onComplete; the value may be null.
     */
    override fun onSuccess(value: Any?) {
        (target as ActionHandler).invoke(value)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (insets.isVisible(8)) {
            (target as DropDownSheetDialog).behavior.setState(3)
        }
        // The insets are returned unchanged whether or not the sheet state was set.
        return insets
    }

    override fun test(value: Any): Boolean {
        // The target's result must be a Boolean; any kind other than 7, 18 or 23 reaches the
        // CartMiscMapper.
        return when (kind) {
            7 -> (target as RateUsDialogAction).invoke(value) as Boolean
            18, 23 -> (target as ActionDispatcher).invoke(value) as Boolean
            else -> (target as CartMiscMapper).invoke(value) as Boolean
        }
    }

    /**
     * The two-argument test ignores kind and always expects a ProductDetailCombiner2 target.
     */
    override fun test(first: Any, second: Any): Boolean {
        return (target as ProductDetailCombiner2).invoke(first, second) as Boolean
    }
}
