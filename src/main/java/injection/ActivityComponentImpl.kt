package injection

import android.app.Activity
import app.di.ViewModelKeys
import viewmodelfactory.ViewModelFactoryEntryPoint

/**
 * The activity component: the activity with the singleton and activity-retained components it
 * is built on.
 */
open class ActivityComponentImpl(
    val singletonComponent: Any,
    val retainedComponent: Any,
    val activity: Activity,
) : ViewModelFactoryEntryPoint, dagger.hilt.internal.GeneratedComponent {
    override fun viewModelKeys(): Map<String, Int> = ViewModelKeys.bindings
}
