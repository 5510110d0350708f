/*
 * Picks, by the mode fixed at construction, one of many unrelated small functions and runs it on
 * the single argument. Each branch casts the argument to the type it expects, so a wrong type for
 * the chosen mode fails with ClassCastException. The binding branches pass their lists to
 * clearRecyclerView and return Unit. The other branches read a property, take one step up a
 * Context, NavDestination or View chain, set a navigation option, or test a value. Nothing but
 * mode is kept between calls, so one instance can be invoked any number of times.
 */
package app.collection.detail

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.Lifecycle
import app.binding.FragmentCollectionDetailBinding
import app.binding.FragmentOrderDetailBinding
import app.binding.FragmentReminderPastOrdersBinding
import app.binding.SheetCollectionCreateOrUpdateBinding
import app.binding.SheetFullSpecBinding
import app.binding.SheetReminderProductsBinding
import app.container.ValueContainer
import app.lifecycle.ViewModelExtras
import app.model6.ProductDetail
import app.model6.ProductSalesDetail
import app.navigation.NavController
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavOptionsBuilder
import app.sorting.ElementComparator
import app.ui3.clearRecyclerView
import app.ui3.toOptional
import app.viewmodel.SavedStateViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.PriceViewModel
import java.lang.ref.WeakReference
import java.util.Optional

// Several independent callbacks in one class; mode selects which one runs.
class CollectionCallbacks(val mode: Int) : (Any?) -> Any? {

    constructor(flag: Boolean, mode: Int) : this(mode)

    /**
     * Any mode outside 0–28, including a negative one, falls through to the else branch and treats
     * the argument as a ProductDetail.
     */
    override fun invoke(binding: Any?): Any? {
        return when (mode) {
            0 -> {
                val collectionBinding = binding as FragmentCollectionDetailBinding
                clearRecyclerView(collectionBinding.rvProduct)
                // Passing null removes the query listener, so the search view stops calling back
                // into the screen.
                collectionBinding.searchView.setOnQueryTextListener(null)
                Unit
            }
            1 -> {
                (binding as FragmentReminderPastOrdersBinding).reminderOrders.let {
                    clearRecyclerView(it)
                }
                Unit
            }
            // Modes 2, 3, 19 and 20 only read price fields, and 3, 19 and 20 all return the same
            // effectivePrice.
            2 -> {
                (binding as PriceViewModel).effectiveOldPrice
            }
            3 -> {
                (binding as PriceViewModel).effectivePrice
            }
            4 -> {
                (binding as SheetCollectionCreateOrUpdateBinding).let {
                    it.recyclerSuggestedNames.let {
                        clearRecyclerView(it)
                    }
                }
                Unit
            }
            5 -> {}
            6 -> {
                (binding as FragmentOrderDetailBinding).rvOrder.let {
                    clearRecyclerView(it)
                }
                Unit
            }
            7 -> {}
            8 -> {
                (binding as SheetReminderProductsBinding).products.let {
                    clearRecyclerView(it)
                }
                Unit
            }
            // Returns the wrapped context for a ContextWrapper and null for any other Context;
            // mode 10 instead returns the context only when it is an Activity.
            9 -> {
                (binding as Context).let {
                    (it as? ContextWrapper)?.baseContext
                }
            }
            10 -> {
                (binding as Context).let {
                    it as? Activity
                }
            }
            11 -> {
                (binding as NavDestination).parent
            }
            // Only a NavGraph gives a result: the node for its start destination id, or null when
            // findNode has no such node. A plain destination gives null.
            12 -> {
                (binding as NavDestination).let {
                    (it as? NavGraph)?.let { graph ->
                        graph.findNode(graph.graphImpl.startDestinationId)
                    }
                }
            }
            13 -> {
                (binding as View).let {
                    // Null when the parent is not a View, as at the root of the hierarchy.
                    it.parent as? View
                }
            }
            14 -> {
                (binding as View).let {
                    val tag = it.getTag(R.id_2.nav_controller_view_tag)
                    // The controller may be stored directly or behind a WeakReference; a cleared
                    // reference and any other tag both give null.
                    when (tag) {
                        is WeakReference<*> -> tag.get() as NavController?
                        is NavController -> tag
                        else -> null
                    }
                }
            }
            // Modes 15 and 17 each set one option on the builder and return Unit.
            15 -> {
                (binding as NavOptionsBuilder).let {
                    it.launchSingleTop = true
                }
            }
            16 -> {
                (binding as ViewModelExtras).let {
                    SavedStateViewModel(androidx.lifecycle.Q.d(it))
                }
            }
            17 -> {
                (binding as NavOptionsBuilder).let {
                    it.restoreState = true
                }
            }
            18 -> {
                (binding as NavDestination).impl.route
            }
            19 -> {
                (binding as PriceViewModel).effectivePrice
            }
            20 -> {
                (binding as PriceViewModel).effectivePrice
            }
            // Formats a pair as text, e.g. Pair("size", 42) becomes "size = 42"; a null member
            // prints as "null".
            21 -> {
                (binding as Pair<*, *>).let {
                    "${it.first} = ${it.second}"
                }
            }
            22 -> {
                (binding as SheetFullSpecBinding).let {
                    clearRecyclerView(it.specRv)
                }
                Unit
            }
            23 -> {
                (binding as Optional<*>).let {
                    it.isPresent
                }
            }
            24 -> {
                (binding as ProductSalesDetail).toOptional()
            }
            25 -> {
                (binding as Pair<*, *>).let {
                    // True only when the first element is Lifecycle.State.RESUMED; the second
                    // element is not looked at here.
                    it.first == Lifecycle.State.RESUMED
                }
            }
            26 -> {
                (binding as Pair<*, *>).let {
                    // Fails when the second element is null or is not an Optional.
                    it.second as Optional<*>
                }
            }
            // sortedWith returns a new sorted List and leaves the ArrayList as it was.
            27 -> (binding as ArrayList<*>).sortedWith(ElementComparator(10))
            28 -> {
                (binding as ValueContainer.Entry).let {
                    it.value
                }
            }
            else -> {
                (binding as ProductDetail).let {
                    it.isRelationalProduct()
                }
            }
        }
    }
}
