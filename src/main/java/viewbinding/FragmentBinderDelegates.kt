package viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding built by [binder] from the fragment (whose view exists by then): kept
 * while that view lives; when the view is destroyed, onViewDestroyed gets the binding and the next
 * view is bound anew.
 */
fun <F : Fragment, T : ViewBinding> F.createBinding(
    onViewDestroyed: (T) -> Any? = {},
    binder: (F) -> T,
): ReadOnlyProperty<F, T> = FragmentBinderProperty(binder, onViewDestroyed)

private class FragmentBinderProperty<F : Fragment, T : ViewBinding>(
    private val binder: (F) -> T,
    private val onViewDestroyed: (T) -> Any?,
) : ReadOnlyProperty<F, T> {

    private var binding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        binding?.let { return it }
        val bound = binder(thisRef)
        binding = bound
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                binding = null
                onViewDestroyed(bound)
            }
        })
        return bound
    }
}
