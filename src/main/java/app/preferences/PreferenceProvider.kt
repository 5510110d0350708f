package app.preferences

import app.component.SingletonComponent
import app.local.LocalStorage
import global.Factory

/**
 * The app's local storage for code that has no injected one: the application component's single
 * LocalStorage (the component must be built).
 */
object PreferenceProvider {
    @JvmStatic
    fun store(): LocalStorage = (Factory.singletonComponent() as SingletonComponent).localStorage()
}
