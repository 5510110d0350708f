package managers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import componentmanager.ComponentManager

/**
 * Hilt's FragmentComponentManager: creates the component of an injected fragment, sheet or dialog
 * once, from the component of the activity that hosts it.
 */
class FragmentComponentManager(val fragment: Fragment) : ComponentManager {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    override fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(lock) {
            component?.let { return it }
            return create().also { component = it }
        }
    }

    private fun create(): Any {
        val host = checkNotNull(fragment.host) { "Hilt Fragments must be attached before creating the component." }
        check(host is ComponentManager) {
            "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: ${host.javaClass}"
        }
        val activityComponent = host.generatedComponent()
        return (activityComponent as? FragmentComponentSource)?.fragmentComponent(fragment) ?: activityComponent
    }

    companion object {
        /** The activity a context wraps (or the innermost context when none is an activity). */
        @JvmStatic
        fun findActivity(context: Context): Context {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            return current
        }
    }
}

/**
 * What the activity component implements to build a fragment component; without it the activity
 * component itself serves that scope.
 */
interface FragmentComponentSource {
    fun fragmentComponent(fragment: Fragment): Any
}
