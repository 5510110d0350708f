// Stand-in for the by.kirich1409.viewbindingdelegate library (ViewBindingPropertyDelegate), which
// the registry here does not serve as a binary: only the members the app calls. The binding is
// made on first read and, for fragments, dropped (after onViewDestroyed) once the view is destroyed and
// the fragment's onDestroyView has returned.
package by.kirich1409.viewbindingdelegate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

interface ViewBindingProperty<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T> {
    fun clear()
}

open class LazyViewBindingProperty<in R : Any, out T : ViewBinding>(
    private val viewBinder: (R) -> T,
) : ViewBindingProperty<R, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T =
        viewBinding ?: viewBinder(thisRef).also { viewBinding = it }

    override fun clear() {
        viewBinding = null
    }
}

class FragmentViewBindingProperty<in F : Fragment, out T : ViewBinding>(
    private val viewBinder: (F) -> T,
    private val onViewDestroyed: (T) -> Unit,
) : ViewBindingProperty<F, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val binding = viewBinder(thisRef)
        viewBinding = binding
        // Dropped once the fragment's onDestroyView has returned, so that it can still read it.
        thisRef.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !== thisRef) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                viewBinding = null
                onViewDestroyed(binding)
            }
        }, false)
        return binding
    }

    override fun clear() {
        viewBinding = null
    }
}

@JvmName("viewBindingFragment")
fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit = {},
): ViewBindingProperty<F, T> = FragmentViewBindingProperty(viewBinder, onViewDestroyed)

fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    vbFactory: (View) -> T,
    onViewDestroyed: (T) -> Unit = {},
): ViewBindingProperty<F, T> =
    FragmentViewBindingProperty({ fragment: F -> vbFactory(fragment.requireView()) }, onViewDestroyed)

/**
 * The binding is never cleared here, whereas the library's activity property drops it when the
 * activity is destroyed.
 */
@JvmName("viewBindingActivity")
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBinding(
    vbFactory: (View) -> T,
): ViewBindingProperty<A, T> =
    LazyViewBindingProperty { activity: A -> vbFactory(findRootView(activity)) }

fun <T : ViewBinding> ViewGroup.viewBinding(
    vbFactory: (ViewGroup) -> T,
): ViewBindingProperty<ViewGroup, T> = LazyViewBindingProperty { group: ViewGroup -> vbFactory(group) }

/**
 * If the content view has no child or more than one, this returns the content view itself, whereas
 * the library throws.
 */
private fun findRootView(activity: Activity): View {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    return if (content.childCount == 1) content.getChildAt(0) else content
}
