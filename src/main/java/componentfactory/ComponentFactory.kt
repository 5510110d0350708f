package componentfactory

import android.app.Application
import app.component.SingletonComponent
import app.network.CallAdapterFactory
import networking.NetworkModule
import prefsmodule.PreferencesModule

/**
 * The generated builder of the singleton component: the application context module (held by
 * PreferencesModule) and the app's modules.
 */
class ComponentFactory(private val application: Application) {
    fun create(): Any = SingletonComponent(
        apifactory.EmptyStub(),
        PreferencesModule(application),
        NetworkModule(),
        CallAdapterFactory(),
    )
}
