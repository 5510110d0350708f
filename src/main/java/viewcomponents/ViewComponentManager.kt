package viewcomponents

import android.view.View
import app.component.ServiceComponent
import app.component.SingletonComponent
import componentmanager.ComponentManager

/**
 * Hilt's ViewComponentManager: the component that injects a view, built once (on first use) on
 * the application's singleton component.
 */
class ViewComponentManager(private val view: View) : ComponentManager {
    @Volatile
    private var component: Any? = null

    override fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(this) {
            component?.let { return it }
            val application = view.context.applicationContext as ComponentManager
            return ServiceComponent(application.generatedComponent() as SingletonComponent).also { component = it }
        }
    }
}
