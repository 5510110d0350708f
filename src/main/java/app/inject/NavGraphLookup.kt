package app.inject

import callbacks.Invokable
import checkout.CheckoutState
import checkout.CheckoutStateHolder
import checkout.StoreOwner
import com.rallemex.rallemex.canvas.CanvasFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import navigation.DialogDestination
import navigation.FragmentDestination
import util.LazyValue

/**
 * Resolves one value from the same owner, chosen by caseIndex, so one class can back many
 * callbacks that share an owner.
 */
class NavGraphLookup(
    val owner: LazyValue<*>,
    val caseIndex: Int
) : Invokable {
    /**
     * The owner's value is read again on every call and cast to the type the chosen case needs. A
     * value of another type makes the cast throw.
     */
    override fun invoke(): Any? {
        // Any index not listed, including a negative one or one above 16, falls through to the
        // last branch and returns the view model store.
        when (caseIndex) {
            // A null owner value fails the cast here instead of yielding null.
            0 ->
                return (owner.getValue() as StoreOwner).viewModelStore
            1 ->
                return (owner.getValue() as StoreOwner).defaultViewModelCreationExtras
            2 ->
                return (owner.getValue() as StoreOwner).viewModelStore
            3 ->
                return (owner.getValue() as StoreOwner).defaultViewModelCreationExtras
            4 -> {
                // First state whose destination is the product list, or null if none matches
                var result: CheckoutState? = null
                // The first match in the order entries() yields wins; a later state for the same
                // screen is never reached.
                for (element in (owner.getValue() as CheckoutStateHolder).states.entries()) {
                    val it = element // it refers to the current element in the loop
                    // Matching compares exact class-name strings, so a subclass of the fragment
                    // does not count as a match.
                    if ((it as? FragmentDestination)?.className == ProductListFragment::class.java.getName() ||
                        (it as? DialogDestination)?.className == ProductListFragment::class.java.getName()
                    ) {
                        result = element
                        break
                    }
                }
                // The result is null when the states are empty or none match, and also when the
                // matched state has no destination.
                return result?.destination?.id
            }
            // A null owner value or a null store throws NullPointerException at the !! instead of
            // returning null.
            5 ->
                return ((owner.getValue() as StoreOwner?)?.viewModelStore)!!
            6 -> {
                // First state whose destination is the product list, or null if none matches
                var result: CheckoutState? = null
                for (element in (owner.getValue() as CheckoutStateHolder).states.entries()) {
                    val it = element // it refers to the current element in the loop
                    if ((it as? FragmentDestination)?.className == ProductListFragment::class.java.getName() ||
                        (it as? DialogDestination)?.className == ProductListFragment::class.java.getName()
                    ) {
                        result = element
                        break
                    }
                }
                return result?.destination?.id
            }
            7 ->
                return ((owner.getValue() as StoreOwner?)?.viewModelStore)!!
            8 -> {
                // First state whose destination is the product list, or null if none matches
                var result: CheckoutState? = null
                for (element in (owner.getValue() as CheckoutStateHolder).states.entries()) {
                    val it = element // it refers to the current element in the loop
                    if ((it as? FragmentDestination)?.className == ProductListFragment::class.java.getName() ||
                        (it as? DialogDestination)?.className == ProductListFragment::class.java.getName()
                    ) {
                        result = element
                        break
                    }
                }
                return result?.destination?.id
            }
            9 ->
                return ((owner.getValue() as StoreOwner?)?.viewModelStore)!!
            10 -> {
                // First state whose destination is the product list, or null if none matches
                var result: CheckoutState? = null
                for (element in (owner.getValue() as CheckoutStateHolder).states.entries()) {
                    val it = element // it refers to the current element in the loop
                    if ((it as? FragmentDestination)?.className == ProductListFragment::class.java.getName() ||
                        (it as? DialogDestination)?.className == ProductListFragment::class.java.getName()
                    ) {
                        result = element
                        break
                    }
                }
                return result?.destination?.id
            }
            11 ->
                return ((owner.getValue() as StoreOwner?)?.viewModelStore)!!
            12 -> {
                // First state whose destination is the canvas, or null if none matches
                var result: CheckoutState? = null
                for (element in (owner.getValue() as CheckoutStateHolder).states.entries()) {
                    val it = element // it refers to the current element in the loop
                    // Same search as the product-list cases, but it matches the canvas screen, so
                    // indexes 12 and 16 give a different id.
                    if ((it as? FragmentDestination)?.className == CanvasFragment::class.java.getName() ||
                        (it as? DialogDestination)?.className == CanvasFragment::class.java.getName()
                    ) {
                        result = element
                        break
                    }
                }
                return result?.destination?.id
            }
            13 ->
                return ((owner.getValue() as StoreOwner?)?.viewModelStore)!!
            14 -> {
                // First state whose destination is the product list, or null if none matches
                var result: CheckoutState? = null
                for (element in (owner.getValue() as CheckoutStateHolder).states.entries()) {
                    val it = element // it refers to the current element in the loop
                    if ((it as? FragmentDestination)?.className == ProductListFragment::class.java.getName() ||
                        (it as? DialogDestination)?.className == ProductListFragment::class.java.getName()
                    ) {
                        result = element
                        break
                    }
                }
                return result?.destination?.id
            }
            15 ->
                return ((owner.getValue() as StoreOwner?)?.viewModelStore)!!
            16 -> {
                // First state whose destination is the canvas, or null if none matches
                var result: CheckoutState? = null
                for (element in (owner.getValue() as CheckoutStateHolder).states.entries()) {
                    val it = element // it refers to the current element in the loop
                    if ((it as? FragmentDestination)?.className == CanvasFragment::class.java.getName() ||
                        (it as? DialogDestination)?.className == CanvasFragment::class.java.getName()
                    ) {
                        result = element
                        break
                    }
                }
                return result?.destination?.id
            }
            else ->
                return ((owner.getValue() as StoreOwner?)?.viewModelStore)!!
        }
    }

}
