package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: bound to the fragment's view on first read, kept while that view
 * lives; when the view is destroyed, onViewDestroyed gets the binding and the next view is bound
 * anew.
 */
fun <T : ViewBinding> Fragment.viewBindingFragmentWithCallbacks(
    vbFactory: (View) -> T,
    onViewDestroyed: (T) -> Any? = {},
): ReadOnlyProperty<Fragment, T> = FragmentBindingProperty(vbFactory, onViewDestroyed)

private class FragmentBindingProperty<T : ViewBinding>(
    private val vbFactory: (View) -> T,
    private val onViewDestroyed: (T) -> Any?,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val bound = vbFactory(thisRef.requireView())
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
