package app.flow

import androidx.lifecycle.Lifecycle
import app.productlist.ProductListViewState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper

/**
 * Each kind selects a branch, and arg must have the type that branch casts it to: a mapper for 0,
 * a suspend action for 1, a ProductListFragment otherwise.
 */
class FlowStepCollector(
    val downstream: FlowCollector<Any?>,
    val arg: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            // Maps the page's items and passes the page on.
            0 -> {
                val result = value as PageResult
                // The mapper must return a List; hasMore and page are passed on unchanged.
                val converted = (this.arg as (Any?) -> Any?).invoke(result.data) as List<*>
                downstream.emit(PageResult(converted, result.page, result.hasMore))
            }
            // Runs the action for each value, then passes it on.
            1 -> {
                (this.arg as suspend (Any?) -> Unit).invoke(value)
                downstream.emit(value)
            }
            // Passes the value on only while the fragment is resumed and the city search sheet is not shown.
            else -> {
                val fragment = this.arg as ProductListFragment
                val event = value as ProductListViewState
                // Values that arrive below RESUMED are dropped, not queued for later.
                if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                // Only states with openLocationSheet set are passed on.
                if (!event.openLocationSheet) return
                val currentDestId = NavigationHelper.getCurrentEntry(fragment).backStack.lastEntry()?.destination?.id
                // While the city search sheet is the top back-stack entry, the value is dropped.
                if (currentDestId != R.id.citySearchSheet) {
                    downstream.emit(value)
                }
            }
        }
    }
}
