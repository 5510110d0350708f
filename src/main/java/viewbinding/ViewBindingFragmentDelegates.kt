package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: bound to the fragment's view on first read, kept while that view
 * lives; when the view is destroyed (after the fragment's onDestroyView), onViewDestroyed gets the
 * binding and the next view is bound anew.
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
        // Dropped once the fragment's onDestroyView has returned, so that it can still read it.
        thisRef.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !== thisRef) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                binding = null
                onViewDestroyed(bound)
            }
        }, false)
        return bound
    }
}
