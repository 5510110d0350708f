/*
 * Adapts one object to several RxJava and AndroidX callback interfaces, so that each callback
 * forwards to the delegate given at construction after casting it to the type that callback
 * expects. Most callbacks call the delegate as a Kotlin function of one, two or three arguments.
 * onRefresh, onApplyWindowInsets, run and the fallback of accept instead treat it as a fragment or
 * view model and act on it directly. No state is kept beyond the two constructor values, and a
 * delegate of the wrong type throws ClassCastException on its first call.
 */
package ui.collection.rx

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.torvitra.TorviTraViewModel
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import com.rallemex.rallemex.ui.collection.CollectionViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import app.ui3.setOrPostValue
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.customize.upload.Dismissed
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Routes Rx and view callbacks to the wrapped [delegate]; [which] selects the target
 * for the callbacks that serve more than one caller.
 */
@Suppress("UNCHECKED_CAST")
class RxCallbackAdapter(private val which: Int, private val delegate: Any?) : Function<Any?, Any?>, OnApplyWindowInsetsListener,
    Consumer<Any?>, BiFunction<Any?, Any?, Any?>, BiConsumer<Any?, Any?>, Action,
    Function3<Any?, Any?, Any?, Any?>, SwipeRefreshLayout.OnRefreshListener, Predicate<Any?> {

    /**
     * Codes 4, 5, 6, 12, 13, 15, 18, 20, 24 and 27 pass the value to a one-argument function and
     * drop its result. Code 16 calls a no-argument function and ignores the value. Any other code
     * merges a page of collections into the view model's state.
     */
    override fun accept(value: Any?) {
        when (which) {
            4 -> (delegate as (Any?) -> Any?)(value)
            5 -> (delegate as (Any?) -> Any?)(value)
            6 -> (delegate as (Any?) -> Any?)(value)
            12 -> (delegate as (Any?) -> Any?)(value)
            13 -> (delegate as (Any?) -> Any?)(value)
            15 -> (delegate as (Any?) -> Any?)(value)
            16 -> (delegate as () -> Any?)()
            18 -> (delegate as (Any?) -> Any?)(value)
            20 -> (delegate as (Any?) -> Any?)(value)
            24 -> (delegate as (Any?) -> Any?)(value)
            27 -> (delegate as (Any?) -> Any?)(value)
            else -> {
                val viewModel = delegate as CollectionViewModel
                // This cast is non-null, so a null value throws here, and so does any other result
                // type.
                val response = value as CollectionGetUseCase.Result
                val paginationManager = viewModel.paginationState
                // The view model's list is the mutable live data behind collections.
                val viewState = viewModel.collections as MutableLiveData<Any?>
                // Before the first page is stored this is null, and the response's own list stands
                // in as the current list.
                val state = viewState.value as CollectionGetUseCase.Result?
                val currentItems = (state ?: response).collections
                val newItems = response.collections
                // A null list in the response is replaced with an empty one before the merge.
                val list = paginationManager.mergeListResults(currentItems, newItems ?: emptyList())
                paginationManager.updateState(isLast = response.isLastPage, currentPage = response.pageIndex)
                // A null or empty search query leaves the result unmarked, and any other query
                // marks it as a search result.
                val filterActive = !viewModel.searchQuery.value.isNullOrEmpty()
                val updated = response.copy(collections = list, isSearchResult = filterActive)
                viewState.setOrPostValue(updated)
            }
        }
    }

    /**
     * Every code, listed or not, calls the delegate as a one-argument function and returns its
     * result unchanged.
     */
    override fun apply(t: Any): Any? = when (which) {
        1 -> (delegate as (Any?) -> Any?)(t)
        2 -> (delegate as (Any?) -> Any?)(t)
        7 -> (delegate as (Any?) -> Any?)(t)
        10 -> (delegate as (Any?) -> Any?)(t)
        11 -> (delegate as (Any?) -> Any?)(t)
        14 -> (delegate as (Any?) -> Any?)(t)
        17 -> (delegate as (Any?) -> Any?)(t)
        21 -> (delegate as (Any?) -> Any?)(t)
        22 -> (delegate as (Any?) -> Any?)(t)
        else -> (delegate as (Any?) -> Any?)(t)
    }

    /**
     * The delegate's result is cast to a non-null type, so a null result throws; the two-argument
     * apply below does the same.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        (delegate as (Any?, Any?, Any?) -> Any?)(t1, t2, t3) as Any

    override fun onRefresh() {
        (delegate as CollectionTabItemFragment).refreshContent()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = delegate as TorviTraFragment
        // The bottom bar hides while the keyboard is shown.
        fragment.binding.bottom.visibility = if (!insets.isVisible(WindowInsetsCompat.Type.ime())) View.VISIBLE else View.GONE
        // Returns whatever the view's default inset handling returns, so that handling still runs
        // after the bottom bar changes.
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

    override fun run() {
        (delegate as TorviTraViewModel).triggerLiveData.setOrPostValue(Dismissed)
    }

    /**
     * A delegate result that is not a Boolean, including null, throws on the cast.
     */
    override fun test(t: Any): Boolean =
        (delegate as (Any?) -> Any?)(t) as Boolean

    override fun apply(t1: Any, t2: Any): Any =
        (delegate as (Any?, Any?) -> Any?)(t1, t2) as Any

    override fun accept(t1: Any?, t2: Any?) {
        (delegate as (Any?, Any?) -> Any?)(t1, t2)
    }
}
