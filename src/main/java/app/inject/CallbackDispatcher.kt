/*
 * Routes callbacks from several listener interfaces through one class, with the integer kind
 * choosing the behaviour and target holding whatever that behaviour acts on. Each interface method
 * casts target to the type its kind expects, so a mismatched pairing fails with ClassCastException
 * when the callback runs, not at construction. Most kinds forward the incoming value to a function
 * stored in target. The rest refresh order lists, page wallet transactions, push home screen
 * results, count down a latch or convert corner sizes. The corner, completion and success
 * callbacks ignore kind altogether.
 */
package app.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Intent
import android.graphics.RectF

import app.checkout.mapping.TransactionsState
import app.checkout.mapping.WalletTransactionsViewModel
import app.dispatch.ViewCallback
import app.model6.HomeViewModel as HomePage
import app.model6.TransactionsResponse
import app.ui3.updateValueWith
import app.result.ResultEvent
import com.rallemex.rallemex.ui.home.HomeViewModel
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment
import com.rallemex.rallemex.ui.order.list.OrdersPageFragment
import com.google.firebase.messaging.AN
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.CountDownLatch

import kotlin.Pair

class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : SwipeRefreshLayout.OnRefreshListener,
    BiFunction<Any?, Any?, Any?>,
    Consumer<Any?>,
    Function<Any?, Any?>,
    fetchtasks.Continuation<Any?, Any?>,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    fetchtasks.SuccessListener<Any?>,
    fetchtasks.CompleteListener<Any?> {

    /**
     * Kind 9 releases one count of a CountDownLatch and ends the continuation with null. Every
     * other kind calls target as a Callable and returns its result as the next task, which may be
     * null.
     */
    override fun then(task: fetchtasks.Task<Any?>): Any? = when (kind) {
        9 -> {
            (target as CountDownLatch).countDown()
            null
        }
        else -> {
            (target as java.util.concurrent.Callable<*>).call() as fetchtasks.Task<*>?
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                (target as (Any?) -> Any?).invoke(value)
            }
            3 -> {
                (target as (Any?) -> Any?).invoke(value)
            }
            6 -> {
                (target as (Any?) -> Any?).invoke(value)
            }
            7 -> {
                (target as (Any?) -> Any?).invoke(value)
            }
            16 -> {
                val viewModel = target as HomeViewModel
                // Only a Success status reaches refreshSubject, with its data cast to the home
                // page model. A null value, or any other status, leaves the view model untouched.
                val status = value as ResultEvent.Status?
                if (status is ResultEvent.Status.Success) {
                    viewModel.refreshSubject.accept(status.data as HomePage)
                }
            }
            25 -> {
                (target as (Any?) -> Any?).invoke(value)
            }
            else -> {
                // Default branch: the new count adds to the running one, e.g. 20 loaded plus 10
                // items gives 30. The total is replaced by the latest response. The page
                // advances only after the state update.
                val loader = target as WalletTransactionsViewModel
                val response = value as TransactionsResponse
                loader.totalPages = response.totalRecordCount
                val loadedCount = loader.currentPage
                loader.currentPage = response.items.size + loadedCount
                // The current transactions state is replaced by the result of ViewCallback kind 13
                // applied to it with this response. That result must be a TransactionsState or the
                // cast throws.
                updateValueWith(loader.transactionsState) { ViewCallback(13, response).invoke(it) as TransactionsState }
                loader.nextPage++
            }
        }
    }

    override fun onComplete(task: fetchtasks.Task<Any?>) {
        // target must be an Intent; the completed task itself is not inspected.
        AN.a(target as Intent)
    }

    /**
     * Kinds 8 and 15 also check that the result is a List or an ObservableSource, so a wrong
     * return type fails here; null passes those nullable casts. All other kinds return the
     * function's result unchecked.
     */
    override fun apply(value: Any): Any? = when (kind) {
        8 -> {
            (target as (Any?) -> Any?).invoke(value) as List<*>?
        }
        10 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        11 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        12 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        13 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        14 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        15 -> {
            (target as (Any?) -> Any?).invoke(value) as ObservableSource<*>?
        }
        18 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        19 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        20 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        21 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        22 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        23 -> {
            (target as (Any?) -> Any?).invoke(value)
        }
        else -> {
            (target as (Any?) -> Any?).invoke(value)
        }
    }

    // Converts an absolute size into one relative to the shorter side of the bounds
    override fun apply(size: CornerSize): CornerSize {
        val bounds = target as RectF
        // A size that is already relative is returned unchanged.
        if (size is RelativeCornerSize) return size
        val minSide = bounds.let { minOf(it.width(), it.height()) }
        // Bounds of 200×100 with a corner size of 50 yield 0.5. A zero side gives Infinity or
        // NaN, not an exception.
        val relativeSize = size.getCornerSize(bounds) / minSide
        return RelativeCornerSize(relativeSize)
    }

    override fun onRefresh() {
        when (kind) {
            // Kind 0 sets the filter to null before resetting scrolling and requesting page 1.
            // Other kinds skip the filter step and reload an OrdersPageFragment instead.
            0 -> {
                val fragment = target as AllOrdersPageFragment
                fragment.ordersViewModel.setFilter(null)
                fragment.scrollListener.resetState()
                fragment.ordersViewModel.loadOrders(1)
            }
            else -> {
                val fragment = target as OrdersPageFragment
                fragment.scrollListener.resetState()
                fragment.viewModel.loadOrders(1)
            }
        }
    }

    override fun onSuccess(value: Any?) {
        // target must be the FirebaseMessaging instance itself. The value is cast to Void?, so a
        // non-null result of another type throws.
        FirebaseMessaging.a(target as FirebaseMessaging, value as Void?)
    }

    /**
     * Both branches require the result to be a Pair.
     */
    override fun apply(first: Any, second: Any): Any = when (kind) {
        // Kind 1 and every other kind run the same two-argument call and cast.
        1 -> {
            (target as (Any?, Any?) -> Any?).invoke(first, second) as Pair<*, *>
        }
        else -> {
            (target as (Any?, Any?) -> Any?).invoke(first, second) as Pair<*, *>
        }
    }
}
