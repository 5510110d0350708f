package componentmanager

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.internal.measurement.EO
import injection.ActivityComponentImpl

/**
 * Hilt's ActivityComponentManager (kind 0) and ActivityRetainedComponentManager (kind 1).
 * Kind 0 builds the activity component on top of the retained one, which kind 1 keeps in a view
 * model of the activity so it survives configuration changes.
 */
class ActivityComponentHolder(val activity: ComponentActivity, val kind: Int) : ComponentManager {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    /** Kind 0: the retained-component holder; kind 1: the activity. */
    val delegate: Any = if (kind == 0) ActivityComponentHolder(activity, 1) else activity

    val storeOwner: ViewModelStoreOwner get() = activity

    override fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(lock) {
            component?.let { return it }
            return create().also { component = it }
        }
    }

    private fun create(): Any {
        val application = activity.application
        check(application is ComponentManager) {
            "Hilt Activity must be attached to an @HiltAndroidApp Application. Found: ${application?.javaClass}"
        }
        val retained = viewModelProvider(storeOwner, activity).get(RetainedComponentViewModel::class.java)
        return if (kind == 0) {
            ActivityComponentImpl(application.generatedComponent(), retained.retainedComponent, activity)
        } else {
            retained.retainedComponent
        }
    }

    companion object {
        /** The provider of the activity's RetainedComponentViewModel. */
        @JvmStatic
        fun viewModelProvider(owner: ViewModelStoreOwner, context: Context): ViewModelProvider {
            val application = context.applicationContext as Application
            return ViewModelProvider(owner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val singleton = (application as ComponentManager).generatedComponent()
                    val retained = (singleton as? RetainedComponentSource)?.retainedComponent() ?: singleton
                    return RetainedComponentViewModel(retained, EO(context is ComponentActivity)) as T
                }
            })
        }
    }
}

/**
 * What the singleton component implements to build an activity-retained component; without it
 * the singleton component itself serves that scope.
 */
interface RetainedComponentSource {
    fun retainedComponent(): Any
}
